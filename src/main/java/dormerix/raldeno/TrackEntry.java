package dormerix.raldeno;

/**
 * A trigger point on the track (the finish line, a checkpoint).
 */
public final class TrackEntry {
	public int id;
	public float x, z;
}
