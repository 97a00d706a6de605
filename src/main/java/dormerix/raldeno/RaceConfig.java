package dormerix.raldeno;

/**
 * Race settings: the laps of a race, the rows of the hot-seat players' list, the debug mode.
 */
public final class RaceConfig {
	public static int defaultLapCount = 3;
	public static int maxEntries = 4;
	public static int debugMode = 0;
}
