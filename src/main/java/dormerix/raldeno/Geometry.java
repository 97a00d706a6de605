package dormerix.raldeno;

/**
 * Vector helpers.
 */
public final class Geometry {
	/** Clears a vector to the origin. */
	public static void fill(float[] vector) {
		for (int i = 0; i < vector.length; i++) {
			vector[i] = 0;
		}
	}
}
