/*
 * Pause menu offering resume, help, options and a return to the main menu; building it stops the
 * sound. Selecting an item either resumes the game or replaces the current screen with the help
 * screen, a TextIds screen or an AbortGameDialog, whose openPauseMenu leads back here. The switch
 * indices follow the order of the addItem calls, so both must change together.
 */
package dormerix.raldeno;

import dormerix.gui.Label;
import dormerix.gui.Screen;
import dormerix.ui.Menu;

public final class PauseMenu
extends Menu {
    public PauseMenu() {
        this.addItem(Application.strings.get(TextIds.bundle, "ID_MENU_RESUME"));
        this.addItem(Application.strings.get(TextIds.bundle, "ID_HELP"));
        this.addItem(Application.strings.get(TextIds.bundle, "ID_OPTIONS"));
        this.addItem(Application.strings.get(TextIds.bundle, "ID_MAIN_MENU"));
        this.setSoftKeys(Assets.softKeyIcon, Assets.softKeyIconPressed, Application.strings.get(TextIds.bundle, "SOFT_BUTTON_SELECT"), null, null, null);
        this.addHeader(new Label(Application.strings.get(TextIds.bundle, "ID_PAUSE_MENU")));
        if (Application.sound != null) {
            Application.sound.stop();
        }
    }

    @Override
    public final void onMenuItemSelected(int index) {
        switch (index) {
            // Resume resumes the game, closes the menu and clears the screen before releasing
            // sound.
            case 0: {
                Application.getGame().resume();
                Application.getMenu().close();
                Screen.setCurrent(null);
                if (Application.sound != null) {
                    Application.sound.release();
                }
                return;
            }
            case 1: {
                Screen.setCurrent(new HelpScreen());
                return;
            }
            case 2: {
                Screen.setCurrent(new TextIds());
                return;
            }
            case 3: {
                Screen.setCurrent(new AbortGameDialog());
                return;
            }
        }
    }

    /**
     * The back key can't leave the menu; only its items do.
     */
    @Override
    public final boolean canGoBack() {
        return false;
    }
}
