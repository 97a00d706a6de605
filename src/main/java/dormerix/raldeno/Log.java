package dormerix.raldeno;

/**
 * Writes messages up to the level set to the console.
 */
public final class Log {
	public static int level = 1;

	public static void write(int messageLevel, String message) {
		if (messageLevel <= level) {
			System.out.println(message);
		}
	}
}
