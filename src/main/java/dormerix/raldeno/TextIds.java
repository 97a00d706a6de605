package dormerix.raldeno;

import dormerix.gui.Label;
import dormerix.gui.Screen;
import dormerix.ui.Menu;

/**
 * The options screen: each item switches a setting the race reads; back returns to the pause
 * menu. Also names the string table's groups.
 */
public final class TextIds extends Menu {
	public static final int bundle = 0;
	public static final int gameTexts = 0;
	/** Weather drawn over the race. */
	public static boolean effectsEnabled = true;
	/** Slowed ground slows the kart. */
	public static boolean dynamicSpeed = true;
	/** Shadows drawn under the karts. */
	public static boolean showShadows = true;

	private static final String[] keys = new String[] { "ID_OPTION_EFFECTS", "ID_OPTION_SPEED",
			"ID_OPTION_SHADOWS" };

	public TextIds() {
		addHeader(new Label(Application.strings.get(bundle, "ID_OPTIONS")));
		for (int i = 0; i < keys.length; i++) {
			addItem("");
		}
		setLabels();
		setSoftKeys(Assets.softKeyIcon, Assets.softKeyIconPressed, Application.strings.get(bundle, "SOFT_BUTTON_SELECT"),
				Assets.cancelKeyIcon, Assets.cancelKeyIconPressed, Application.strings.get(bundle, "ID_BACK"));
	}

	private void setLabels() {
		boolean[] values = new boolean[] { effectsEnabled, dynamicSpeed, showShadows };
		for (int i = 0; i < keys.length; i++) {
			items.setElementAt(Application.strings.get(bundle, keys[i]) + ": "
					+ Application.strings.get(bundle, values[i] ? "ID_ON" : "ID_OFF"), i);
		}
	}

	public void onMenuItemSelected(int index) {
		if (index == 0) {
			effectsEnabled = !effectsEnabled;
		} else if (index == 1) {
			dynamicSpeed = !dynamicSpeed;
		} else {
			showShadows = !showShadows;
		}
		setLabels();
	}

	public boolean onCancel() {
		Screen.setCurrent(new PauseMenu());
		return true;
	}
}
