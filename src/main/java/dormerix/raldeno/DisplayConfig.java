package dormerix.raldeno;

/**
 * How the race is drawn: backgroundMode 0 clears to the track's colour, 2 to its image, 3 to
 * its image scrolled with the camera; mode 3 keeps the viewport as it is.
 */
public final class DisplayConfig {
	public static int backgroundMode = 0;
	public int mode = 0;
}
