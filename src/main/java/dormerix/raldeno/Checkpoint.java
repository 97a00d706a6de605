package dormerix.raldeno;

/**
 * The times (1/100 s) by which the riders pass a track entry, read from the track file.
 */
public final class Checkpoint {
	public int trackId;
	public int bestTime;
	public int worstTime;
}
