package dormerix.raldeno;

import dormerix.ui.Page;

/**
 * A page of the game's menus: its buttons' taps come to handleKey as their ids.
 */
public class MenuPage extends Page {
	public MenuPage() {
	}

	public MenuPage(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
}
