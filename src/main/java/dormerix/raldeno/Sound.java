package dormerix.raldeno;

import javax.microedition.media.Manager;

/**
 * The game's sounds, played as tones; a sound asked for while another plays is dropped.
 */
public final class Sound {
	private static boolean stopped = false;
	private static long busyUntil = 0;

	public static void play(int id) {
		long now = Application.currentTime();
		if (stopped || now < busyUntil) {
			return;
		}
		busyUntil = now + 150;
		try {
			Manager.playTone(60 + id, 120, 60);
		} catch (Exception e) {
		}
	}

	/** The start signal, once per race start. */
	public static void playStart() {
		play(0);
	}

	public void stop() {
		stopped = true;
	}

	public void release() {
		stopped = false;
	}
}
