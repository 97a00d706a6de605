package dormerix.ui;

/**
 * A part of a page that has a place on it and may be selected.
 */
public class Component {
	public int id = -1;
	public int x;
	public int y;
	public int width;
	public int height;
	protected boolean selected = false;

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean contains(int px, int py) {
		return px >= x && py >= y && px < x + width && py < y + height;
	}

	public void draw() {
	}
}
