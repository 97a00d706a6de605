package dormerix.raldeno;

import dormerix.gui.Label;
import dormerix.ui.Menu;
import dormerix.ui.Page;

/**
 * The main menu: the game types. current is the mode being played: 1 single race, 2 hot-seat
 * players, 3 championship, 5 time trial.
 */
public final class GameMode extends Menu {
	public static int current = 1;
	private static final int[] modes = new int[] { 1, 2, 3, 5 };
	private static final String[] keys = new String[] { "GAME_TYPE_SINGLE_RACE", "GAME_TYPE_PLAYERS",
			"GAME_TYPE_CHAMPIONSHIPS", "GAME_TYPE_TIME_TRIAL" };

	public GameMode() {
		addHeader(new Label(Application.strings.get(TextGroups.MENU, "ID_MAIN_MENU")));
		for (int i = 0; i < keys.length; i++) {
			addItem(Application.strings.get(TextGroups.MENU, keys[i]));
		}
		setSoftKeys(Images.leftKey, Images.leftKeyPressed,
				Application.strings.get(TextGroups.MENU, "SOFT_BUTTON_SELECT"), null, null, null);
	}

	public boolean canGoBack() {
		return false;
	}

	/**
	 * A championship goes on from its save, else asks the player's name; the other modes load the
	 * track and start.
	 */
	public void onMenuItemSelected(int index) {
		current = modes[index];
		if (current == 3) {
			if (GameManager.hasSave()) {
				Page.show(new CareerScreen());
			} else {
				if (PlayerNameForm.playerName == null) {
					PlayerNameForm.playerName = Application.strings.get(TextIds.gameTexts,
							"EDIT_PLAYERS_DEFAULT_PLAYER");
				}
				MenuFlow.open(new PlayerNameForm(), this, MenuFlow.gameTypeId, keys[index]);
			}
			return;
		}
		if (current == 2 && PlayerListScreen.entryCount >= RaceConfig.maxEntries) {
			PlayerListScreen.reset();
		}
		close();
		Application.getGame().startTrack(GameManager.trackIndex);
		Application.getGame().startRace();
	}
}
