package dormerix.raldeno;

/**
 * The string table's group for the screens' texts.
 */
public final class Texts {
	public static int current = 0;
}
