/*
 * Yes/no dialog asking whether to abort the running game. openPauseMenu goes back to a fresh
 * PauseMenu. confirmAbort saves first in game mode 3, then closes the menu, clears the current
 * screen and exits the game.
 */
package dormerix.raldeno;

import dormerix.gui.Label;
import dormerix.gui.Screen;

public final class AbortGameDialog
extends Dialog {
    public AbortGameDialog() {
        super(Layout.margin, Layout.boxTop, Application.screenWidth - 2 * Layout.margin, Layout.boxHeight, false);
        this.setup();
        this.addHeader(new Label(Application.strings.get(TextIds.bundle, "ABORT_GAME_HEADER")));
        this.setText(Application.strings.get(TextIds.bundle, "ABORT_GAME_TEXT"));
        this.setSoftKeys(Assets.softKeyIcon, Assets.softKeyIconPressed, Application.strings.get(TextIds.bundle, "ID_YES"), Assets.cancelKeyIcon, Assets.cancelKeyIconPressed, Application.strings.get(TextIds.bundle, "ID_NO"));
    }

    @Override
    public final boolean openPauseMenu() {
        Screen.setCurrent(new PauseMenu());
        return true;
    }

    @Override
    public final boolean confirmAbort() {
        // Other modes leave without saving.
        if (GameMode.current == 3) {
            GameManager.save();
        }
        Application.getMenu().close();
        Screen.setCurrent(null);
        Application.getGame().exit();
        return true;
    }
}
