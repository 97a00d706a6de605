package dormerix.raldeno;

/**
 * The string table's group for the menus.
 */
public final class TextGroups {
	public static final int MENU = 0;
}
