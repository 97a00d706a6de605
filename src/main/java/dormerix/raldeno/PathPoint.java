package dormerix.raldeno;

/**
 * A point of the track's path: x, y, z.
 */
public final class PathPoint {
	public float[] coords = new float[3];
}
