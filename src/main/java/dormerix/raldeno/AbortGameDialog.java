package dormerix.raldeno;

import dormerix.gui.Label;
import dormerix.gui.Screen;

/**
 * Confirms leaving the race.
 */
public final class AbortGameDialog
extends Dialog {
    public AbortGameDialog() {
        super(BackgroundMode.marginX, BackgroundMode.marginY, Application.screenWidth - 2 * BackgroundMode.marginX, BackgroundMode.dialogHeight, false);
        this.setup();
        this.addHeader(new Label(Application.strings.getString(TextIds.bundle, "ABORT_GAME_HEADER")));
        this.setText(Application.strings.getString(TextIds.bundle, "ABORT_GAME_TEXT"));
        this.setSoftKeys(Assets.softKeyType, Assets.softKeyStyle, Application.strings.getString(TextIds.bundle, "ID_YES"), Assets.cancelKeyType, Assets.cancelKeyStyle, Application.strings.getString(TextIds.bundle, "ID_NO"));
    }

    @Override
    public final boolean openPauseMenu() {
        // Declining reopens a fresh pause menu.
        Screen.setCurrent(new PauseMenu());
        return true;
    }

    @Override
    public final boolean confirmAbort() {
        // In mode 3, progress is saved before the menu closes and the game exits.
        if (GameMode.mode == 3) {
            Application.getMenu();
            GameManager.save();
        }
        Application.getMenu().close();
        Screen.setCurrent((Screen)null);
        Application.getGame().exit();
        return true;
    }
}
