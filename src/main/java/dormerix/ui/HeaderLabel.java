package dormerix.ui;

import dormerix.gui.Label;

/**
 * The header of a screen, added to it as one of its controls.
 */
public class HeaderLabel extends Label {
	public HeaderLabel(String text) {
		super(text);
	}
}
