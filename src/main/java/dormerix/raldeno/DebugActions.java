package dormerix.raldeno;

/**
 * The debug console's action (code 888): completes the player's lap.
 */
public final class DebugActions {
	public static void trigger() {
		if (GameManager.getPlayerRacer() != null) {
			GameManager.getPlayerRacer().markLapDone();
		}
	}
}
