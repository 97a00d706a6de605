package dormerix.raldeno;

import dormerix.ui.Caption;
import dormerix.ui.Page;

/**
 * Opens a page from a menu: titled (unless it has its own caption), and cancel returns to back.
 */
public final class MenuFlow {
	public static final int DEFAULT = 0;
	public static final int gameTypeId = 1;

	public static void open(Page page, Page back, int id, String titleKey) {
		page.back = back;
		if (page.caption == null) {
			page.setCaption(new Caption(Application.strings.get(TextGroups.MENU, titleKey)));
		}
		Page.show(page);
	}
}
