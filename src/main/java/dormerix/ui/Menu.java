/*
 * Keeps a list of text items with one highlighted index. The up and down keys move the index with
 * wrap-around, and a pointer selects a row. Fire, the left soft key or a pointer release on a row
 * passes the index to onMenuItemSelected, which subclasses override. Each item is drawn as a
 * fixed-height row below the caption.
 */
package dormerix.ui;

import java.util.Vector;

import dormerix.graphics.Renderer;
import dormerix.text.TextRenderer;

/**
 * A list menu: up and down choose an item, fire or the left soft key selects it.
 */
public class Menu extends Page {
	protected Vector items = new Vector();
	protected int selected = 0;

	public void addItem(String text) {
		items.addElement(text);
	}

	/** Called with the index of the item chosen. */
	public void onMenuItemSelected(int index) {
	}

	public boolean canGoBack() {
		return true;
	}

	/**
	 * Adding the count before subtracting keeps the value non-negative: with 3 items, index 0
	 * becomes (0 + 3 - 1) % 3 = 2. There must be at least one item.
	 */
	public boolean moveUp() {
		selected = (selected + items.size() - 1) % items.size();
		return true;
	}

	public boolean moveDown() {
		selected = (selected + 1) % items.size();
		return true;
	}

	public boolean confirmSelection() {
		onMenuItemSelected(selected);
		return true;
	}

	public boolean onConfirm() {
		return confirmSelection();
	}

	public boolean onCancel() {
		return canGoBack() && super.onCancel();
	}

	private int rowHeight() {
		return TextRenderer.getFont(1).getHeight() + 10;
	}

	public boolean handlePointer(int x, int y, boolean pressed) {
		// Java division truncates toward zero, so a y up to one row above contentTop would still
		// give row 0; the y check rules that out. The x position is not tested.
		int row = (y - contentTop()) / rowHeight();
		if (y >= contentTop() && row < items.size()) {
			selected = row;
			if (!pressed) {
				onMenuItemSelected(row);
			}
			return true;
		}
		return super.handlePointer(x, y, pressed);
	}

	public void draw() {
		int rowHeight = rowHeight();
		for (int i = 0; i < items.size(); i++) {
			int y = contentTop() + i * rowHeight;
			if (i == selected) {
				Renderer.setColor(0x4050A0);
				Renderer.fillRect(offsetX + 8, y, width - 16, rowHeight - 2);
			}
			TextRenderer.drawString((String) items.elementAt(i), offsetX + width / 2, y + 5, 17, 1);
		}
	}
}
