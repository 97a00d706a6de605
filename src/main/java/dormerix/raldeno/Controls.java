package dormerix.raldeno;

/**
 * Input state kept between frames: a reset of the controls asked for and not yet done.
 */
public final class Controls {
	public static boolean pendingReset = false;
}
