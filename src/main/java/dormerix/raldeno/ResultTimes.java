package dormerix.raldeno;

/**
 * Championship points by finishing place.
 */
public final class ResultTimes {
	public static int[] points = new int[] { 25, 18, 15, 12, 10, 8, 6, 5, 4, 3, 2, 1 };
}
