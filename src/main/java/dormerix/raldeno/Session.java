package dormerix.raldeno;

/**
 * The championship being played: loaded from the save when there is one.
 */
public final class Session {
	/** The mode of the race the career screen starts. */
	public static int mode = 1;

	/** Loads a saved championship, else starts a new one; then takes the player's name and points. */
	public static void prepare() {
		if (GameManager.hasSave()) {
			GameManager.load();
			PlayerNameForm.playerName = GameManager.getPlayerRacer().getLabel();
		} else {
			Career.finish();
		}
		SceneObject player = GameManager.getPlayerRacer();
		Career.points = player != null && GameManager.roster != null ? player.points : 0;
	}

	public static void endCareer() {
		GameManager.deleteSave();
	}
}
