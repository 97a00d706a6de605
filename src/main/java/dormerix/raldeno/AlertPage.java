package dormerix.raldeno;

import dormerix.ui.Caption;
import dormerix.ui.Page;

/**
 * Tells the player a name is needed; any soft key or fire goes back to the page it came from.
 */
public final class AlertPage extends TextPage {
	public AlertPage(boolean framed, int font, boolean scrolling, Page back) {
		super(Layout.margin, Layout.boxTop, Application.screenWidth - 2 * Layout.margin, Layout.boxHeight,
				framed, font, scrolling, null);
		this.back = back;
		setCaption(new Caption(Application.strings.get(Texts.current, "ID_ENTER_PLAYER_NAME")));
		setText(Application.strings.get(Texts.current, "ID_NAME_EMPTY"), "+");
		setSoftKeys(Images.leftKey, Images.leftKeyPressed, Application.strings.get(Texts.current, "ID_OK"),
				null, null, null);
	}

	public boolean onConfirm() {
		return onCancel();
	}

	public boolean confirmSelection() {
		return onCancel();
	}
}
