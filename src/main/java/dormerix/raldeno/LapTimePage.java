package dormerix.raldeno;

import dormerix.text.TextRenderer;
import dormerix.ui.Caption;
import dormerix.ui.Page;

/**
 * A time trial's result: this run's time and the best one; a key, once it has been up a second,
 * goes back to the main menu.
 */
public final class LapTimePage extends Page {
	String[] lines;

	public LapTimePage(long current, long best) {
		setCaption(new Caption(Application.strings.get(Texts.current, "GAME_TYPE_TIME_TRIAL")));
		lines = new String[] { Application.strings.get(Texts.current, "ID_YOUR_TIME"), TimeFormat.format(current),
				Application.strings.get(Texts.current, "ID_BEST_TIME"), TimeFormat.format(best) };
		setSoftKeys(Images.leftKey, Images.leftKeyPressed, Application.strings.get(Texts.current, "ID_OK"),
				null, null, null);
	}

	public boolean handleKey(int keyCode, boolean pressed) {
		if (!pressed && getCurrent() == this && elapsedTime >= 1) {
			Application.getGame().exit();
		}
		return true;
	}

	public boolean handlePointer(int x, int y, boolean pressed) {
		return handleKey(0, pressed);
	}

	public void draw() {
		int lineHeight = TextRenderer.getFont(2).getHeight() + 6;
		for (int i = 0; i < lines.length; i++) {
			TextRenderer.drawString(lines[i], width / 2, contentTop() + 30 + i * lineHeight, 17, i % 2 == 0 ? 1 : 2);
		}
	}
}
