package dormerix.ui;

import dormerix.gui.Label;

/**
 * The title line of a page.
 */
public class Caption extends Label {
	public Caption(String text) {
		super(text);
	}
}
