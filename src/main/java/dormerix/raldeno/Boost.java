package dormerix.raldeno;

/**
 * Boost charges of the player's kart: steering pulses with them, stalling loses them.
 */
public final class Boost {
	public static int charges = 0;

	public static void pulseLeft() {
		Application.vibrate(20);
	}

	public static void pulseRight() {
		Application.vibrate(20);
	}

	public static void stall() {
		charges = 0;
	}
}
