package dormerix.raldeno;

import dormerix.graphics.Renderer;
import dormerix.text.TextRenderer;
import dormerix.ui.Page;

/**
 * Achievements unlocked (one bit each, kept with the settings), and the popup that announces each
 * one for two seconds.
 */
public final class Achievements {
	public static int unlocked = 0;
	public static int goldCups = 0;
	private static int pending = 0;
	private static int showing = -1;
	private static float shownFor = 0;

	public static void unlock(int id) {
		if ((unlocked & (1 << id)) == 0) {
			unlocked |= 1 << id;
			pending |= 1 << id;
		}
	}

	/**
	 * Without draw, the popups move on by a frame; with draw, the one showing is drawn.
	 */
	public void showPopups(boolean draw, Page page) {
		if (draw) {
			if (showing >= 0) {
				Renderer.setColor(0x806000);
				Renderer.fillRect(10, 40, Application.screenWidth - 20, 24);
				TextRenderer.drawString(Application.strings.get(Texts.current, "ACHIEVEMENT_" + showing),
						Application.screenWidth / 2, 52, 3, 0);
			}
			return;
		}
		shownFor += Application.frameTime;
		if (showing >= 0 && shownFor < 2) {
			return;
		}
		showing = -1;
		for (int id = 0; id < 32 && showing < 0; id++) {
			if ((pending & (1 << id)) != 0) {
				pending &= ~(1 << id);
				showing = id;
				shownFor = 0;
			}
		}
	}
}
