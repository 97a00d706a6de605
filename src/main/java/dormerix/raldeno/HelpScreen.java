package dormerix.raldeno;

import dormerix.gui.Screen;
import dormerix.ui.Caption;

/**
 * How to play, from the string table; back (either soft key) returns to the pause menu.
 */
public final class HelpScreen extends TextPage {
	public HelpScreen() {
		super(0, 0, Application.screenWidth, Application.screenHeight, false, 0, false, null);
		setCaption(new Caption(Application.strings.get(Texts.current, "ID_HELP")));
		setText(Application.strings.get(Texts.current, "ID_HELP_TEXT"), "+");
		setSoftKeys(null, null, null, Images.cancelKey, Images.cancelKeyPressed,
				Application.strings.get(Texts.current, "ID_BACK"));
	}

	public boolean onConfirm() {
		return onCancel();
	}

	public boolean onCancel() {
		Screen.setCurrent(new PauseMenu());
		return true;
	}
}
