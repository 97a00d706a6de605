/*
 * Lets the player pick a kart, starting from the one in the settings. The choice stays local to
 * the page until confirm stores it, sets the level from that kart's upgrade, saves the settings
 * and leaves the page.
 */
package dormerix.raldeno;

import dormerix.text.TextRenderer;

/**
 * The garage: left and right choose one of the 4 karts, confirm keeps it, cancel leaves it.
 */
public final class GarageScreen extends MenuPage {
	private int kart = Settings.selectedKart;

	public GarageScreen() {
		setSoftKeys(Images.leftKey, Images.leftKeyPressed, Application.strings.get(Texts.current, "ID_OK"),
				Images.cancelKey, Images.cancelKeyPressed, Application.strings.get(Texts.current, "ID_BACK"));
	}

	public boolean moveLeft() {
		// Adding 3 steps back by one with wrap-around, with no negative remainder: 0 gives 3.
		kart = (kart + 3) % 4;
		return true;
	}

	public boolean moveRight() {
		// 3 gives 0.
		kart = (kart + 1) % 4;
		return true;
	}

	public boolean confirmSelection() {
		return onConfirm();
	}

	public boolean onConfirm() {
		Settings.selectedKart = kart;
		// The level follows the chosen kart's upgrade.
		Settings.level = Settings.upgrades[kart];
		Settings.save();
		return onCancel();
	}

	public void draw() {
		int y = height / 2 - 20;
		TextRenderer.drawString("< " + Application.strings.get(Texts.current, "KART_NAME_" + kart) + " >",
				width / 2, y, 17, 2);
		// Upgrades count from 0 but the level shows from 1, so an upgrade of 0 reads as " 1".
		TextRenderer.drawString(Application.strings.get(Texts.current, "ID_KART_LEVEL")
				+ Application.textMapper.map(" " + (Settings.upgrades[kart] + 1)), width / 2, y + 30, 17, 0);
	}
}
