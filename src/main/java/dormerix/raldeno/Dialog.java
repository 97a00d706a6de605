package dormerix.raldeno;

/**
 * A yes/no box: the left soft key confirms, the right one declines.
 */
public class Dialog extends TextPage {
	public Dialog(int x, int y, int width, int height, boolean scrolling) {
		super(x, y, width, height, true, 0, scrolling, null);
	}

	/** Clears the box for new text. */
	public void setup() {
		clearText();
	}

	public void setText(String text) {
		setText(text, "+");
	}

	public boolean confirmAbort() {
		return false;
	}

	public boolean openPauseMenu() {
		return false;
	}

	public boolean onConfirm() {
		return confirmAbort();
	}

	public boolean onCancel() {
		return openPauseMenu();
	}
}
