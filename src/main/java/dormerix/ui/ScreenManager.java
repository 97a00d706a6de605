package dormerix.ui;

import dormerix.raldeno.Application;
import dormerix.raldeno.Overlay;

/**
 * Shows what a screen asks for next: a page goes up as the current screen, a race overlay goes to
 * the game.
 */
public final class ScreenManager {
	public static void show(Object screen) {
		if (screen instanceof Page) {
			Page.show((Page) screen);
		} else {
			Page.show(null);
			Application.getGame().setOverlay((Overlay) screen);
		}
	}
}
