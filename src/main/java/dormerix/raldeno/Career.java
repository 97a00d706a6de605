package dormerix.raldeno;

/**
 * The championship: 12 races on the 12 tracks in order.
 */
public final class Career {
	/** The index (0..11) of the championship's next race. */
	public static int raceIndex = 0;
	/** Set when the last race is run. */
	public static boolean finished = false;
	/** The player's points in the roster. */
	public static int points = 0;

	public static int currentRace() {
		return raceIndex;
	}

	public static boolean isComplete() {
		return finished;
	}

	/** After a championship race: on to the next, or the championship is complete. */
	public static void next() {
		if (raceIndex < TrackList.nameKeys.length - 1) {
			raceIndex++;
		} else {
			finished = true;
		}
	}

	/** Ends the championship: the next one starts from its first race. */
	public static void finish() {
		raceIndex = 0;
		finished = false;
		points = 0;
	}
}
