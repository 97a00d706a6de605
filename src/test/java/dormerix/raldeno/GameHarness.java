package dormerix.raldeno;

import dormerix.gui.Screen;

/**
 * Starts the real MIDlet in the headless emulator once, stops its frame thread, and drives its
 * frames, keys and taps from the tests, each from the main menu with no game saved.
 */
public abstract class GameHarness {
	static Application app;
	/** The screen the MIDlet put up when it started. */
	static Screen firstScreen;

	static synchronized void start() throws Exception {
		if (app == null) {
			org.microemu.app.Headless.main(new String[] { "--rms", "memory", "--resizableDevice", "240", "320",
					"--appclassloader", "system", "dormerix.raldeno.Application" });
			for (int i = 0; i < 200 && Application.instance == null; i++) {
				Thread.sleep(50);
			}
			app = Application.instance;
			app.running = false;
			Thread.sleep(200);
			firstScreen = Screen.getCurrent();
		}
		Application.frameTime = 1 / 30.0F;
		GameManager.deleteSave();
		Career.finish();
		PlayerNameForm.playerName = null;
		PlayerListScreen.reset();
		TimeTrialResultScreen.reset();
		Application.menu = new GameMode();
		Application.gameManager.exit();
	}

	static void frames(int count) {
		for (int i = 0; i < count; i++) {
			app.frame();
		}
	}

	/** A key pressed and released. */
	static void key(int keyCode) {
		app.onKey(keyCode, true);
		app.onKey(keyCode, false);
	}

	/** Chooses the main menu's item: 0 single race, 1 hot-seat, 2 championship, 3 time trial. */
	static void chooseMode(int item) {
		for (int i = 0; i < item; i++) {
			key(Screen.KEY_DOWN);
		}
		key(Screen.KEY_FIRE);
	}

	static Screen screen() {
		return Screen.getCurrent();
	}

	static Kart player() {
		return (Kart) GameManager.getPlayerRacer();
	}

	/**
	 * Drives as a player would until a page comes up: accelerate held (slow: only now and then),
	 * steering toward the path two segments ahead.
	 */
	static void drive(boolean slow) {
		int[] keys = new int[] { Screen.KEY_LEFT, Screen.KEY_RIGHT, Screen.KEY_UP };
		boolean[] held = new boolean[3];
		for (int i = 0; i < 30 * 200 && screen() == null && Application.gameManager.isRacing(); i++) {
			Kart kart = player();
			PathPoint target = TrackPath.getPoint((kart.trackSegment + 2) % Environment.current.size());
			double dx = target.coords[0] - kart.position[0];
			double dz = target.coords[2] - kart.position[2];
			double heading = Math.toRadians(kart.heading);
			double cross = (Math.sin(heading) * dx - Math.cos(heading) * dz) / Math.hypot(dx, dz);
			boolean[] wanted = new boolean[] { cross < -0.05, cross > 0.05, !slow || i % 30 < 10 };
			for (int k = 0; k < 3; k++) {
				if (wanted[k] != held[k]) {
					app.onKey(keys[k], held[k] = wanted[k]);
				}
			}
			frames(1);
		}
		for (int k = 0; k < 3; k++) {
			if (held[k]) {
				app.onKey(keys[k], false);
			}
		}
	}
}
