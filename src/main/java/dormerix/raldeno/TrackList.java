package dormerix.raldeno;

/**
 * The string keys of the 12 tracks' names, in championship order.
 */
public final class TrackList {
	public static String[] nameKeys = new String[] { "TRACK_NAME_0", "TRACK_NAME_1", "TRACK_NAME_2",
			"TRACK_NAME_3", "TRACK_NAME_4", "TRACK_NAME_5", "TRACK_NAME_6", "TRACK_NAME_7", "TRACK_NAME_8",
			"TRACK_NAME_9", "TRACK_NAME_10", "TRACK_NAME_11" };
}
