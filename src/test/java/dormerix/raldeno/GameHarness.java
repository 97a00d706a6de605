package dormerix.raldeno;

import dormerix.gui.Screen;

/**
 * Starts the real MIDlet in the headless emulator once, stops its frame thread, and drives its
 * frames, keys and taps from the test.
 */
public abstract class GameHarness {
	static Application app;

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
		}
		app.gameManager.exit();
		Application.frameTime = 1 / 30.0F;
	}

	static void frames(int count) {
		for (int i = 0; i < count; i++) {
			app.frame();
		}
	}

	static void key(int keyCode) {
		app.onKey(keyCode, true);
		app.onKey(keyCode, false);
	}

	static Screen screen() {
		return Screen.getCurrent();
	}
}
