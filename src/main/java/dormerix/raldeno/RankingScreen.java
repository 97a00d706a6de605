/*
 * Lists the championship roster in its stored order, one line per racer with its place number and
 * points. Confirm and selection both end in onCancel, which leads back to the page given as back.
 */
package dormerix.raldeno;

import dormerix.text.TextRenderer;
import dormerix.ui.Caption;
import dormerix.ui.Page;

/**
 * The championship's standing: the roster by points; any soft key or fire goes back.
 */
public final class RankingScreen extends MenuPage {
	public RankingScreen(Page back) {
		this.back = back;
		setCaption(new Caption(Application.strings.get(TextGroups.MENU, "ID_CAREER_RANKING")));
		setSoftKeys(null, null, null, Images.cancelKey, Images.cancelKeyPressed,
				Application.strings.get(TextGroups.MENU, "ID_BACK"));
	}

	public boolean confirmSelection() {
		return onCancel();
	}

	public boolean onConfirm() {
		return onCancel();
	}

	public void draw() {
		// Before a roster exists, nothing but the caption and soft keys is drawn.
		if (GameManager.roster == null) {
			return;
		}
		int lineHeight = TextRenderer.getFont(0).getHeight() + 3;
		for (int i = 0; i < GameManager.roster.size(); i++) {
			SceneObject racer = (SceneObject) GameManager.roster.elementAt(i);
			// Rows sit 3 pixels apart beyond the font height. With a 12-pixel font, the third
			// racer (i = 2) lands at contentTop() + 4 + 2 * 15 = contentTop() + 34.
			int y = contentTop() + 4 + i * lineHeight;
			TextRenderer.drawString((i + 1) + ". " + racer.getLabel(), 8, y, 20, 0);
			// Points are drawn against the right margin.
			TextRenderer.drawString(Application.textMapper.map(String.valueOf(racer.points)), width - 8, y, 24, 0);
		}
	}
}
