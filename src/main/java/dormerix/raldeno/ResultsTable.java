package dormerix.raldeno;

import java.util.Vector;

import dormerix.text.TextRenderer;
import dormerix.ui.Caption;
import dormerix.ui.Page;

/**
 * The table of names and times after a race; a key, once it has been up a second, goes on: to the
 * career screen in a championship, else to the main menu.
 */
public final class ResultsTable extends Page {
	Vector names = new Vector();
	Vector times = new Vector();
	private boolean header = true;

	public ResultsTable() {
		setCaption(new Caption(Application.strings.get(Texts.current, "ID_RESULTS")));
		setSoftKeys(Images.leftKey, Images.leftKeyPressed, Application.strings.get(Texts.current, "ID_OK"),
				null, null, null);
	}

	public void setContent(Vector names, Vector times) {
		this.names = names;
		this.times = times;
	}

	/** No heading row above the entries. */
	public void skipFirstLine() {
		header = false;
	}

	/** Puts the table back up if it was taken down while its race is still on. */
	public void refresh() {
		if (getCurrent() == null) {
			show(this);
		}
	}

	public void dismiss() {
		if (getCurrent() != this || elapsedTime < 1) {
			return;
		}
		Application.getGame().exit();
		if (GameMode.current == 3) {
			Page.show(new CareerScreen());
		}
	}

	public boolean handleKey(int keyCode, boolean pressed) {
		if (!pressed) {
			dismiss();
		}
		return true;
	}

	public boolean handlePointer(int x, int y, boolean pressed) {
		return handleKey(0, pressed);
	}

	public void draw() {
		int lineHeight = TextRenderer.getFont(0).getHeight() + 3;
		int y = contentTop() + 4;
		if (header) {
			TextRenderer.drawString(Application.strings.get(Texts.current, "ID_NAME"), 8, y, 20, 1);
			TextRenderer.drawString(Application.strings.get(Texts.current, "ID_TIME"), width - 8, y, 24, 1);
			y += lineHeight + 4;
		}
		for (int i = 0; i < names.size(); i++) {
			TextRenderer.drawString((i + 1) + ". " + names.elementAt(i), 8, y + i * lineHeight, 20, 0);
			TextRenderer.drawString((String) times.elementAt(i), width - 8, y + i * lineHeight, 24, 0);
		}
	}
}
