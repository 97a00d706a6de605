package dormerix.raldeno;

/**
 * Where dialog boxes sit on the screen.
 */
public final class Layout {
	public static int margin = 10;
	public static int boxTop = 70;
	public static int boxHeight = 180;
}
