package dormerix.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Image;
import dormerix.graphics.Renderer;
import dormerix.gui.Label;
import dormerix.gui.Screen;
import dormerix.text.TextRenderer;

/**
 * A page of the interface: a box (the whole screen unless given) with a caption, components and
 * two soft keys. Keys move, fire selects, the left soft key confirms and the right one cancels.
 */
public class Page extends Screen {
	public static int screenWidth = 240;
	public static int screenHeight = 320;

	protected int offsetX = 0;
	protected int offsetY = 0;
	protected int width = screenWidth;
	protected int height = screenHeight;
	protected Vector components = new Vector();
	public Label caption = null;
	/** Where cancel returns to, if nothing else handles it. */
	public Page back = null;
	private Image[] softKeyIcons = new Image[4];
	private String[] softKeyLabels = new String[2];
	private boolean[] softKeyPressed = new boolean[2];

	public Page() {
	}

	public Page(int x, int y, int width, int height) {
		this.offsetX = x;
		this.offsetY = y;
		this.width = width;
		this.height = height;
	}

	public static void show(Page page) {
		setCurrent(page);
	}

	public void show() {
		setCurrent(this);
	}

	public void close() {
		if (getCurrent() == this) {
			setCurrent(null);
		}
	}

	public void add(Component component) {
		if (component instanceof Label) {
			component.x = offsetX;
			component.y = offsetY;
			component.width = width;
		}
		components.addElement(component);
	}

	public Component findComponent(int id) {
		for (int i = 0; i < components.size(); i++) {
			Component component = (Component) components.elementAt(i);
			if (id >= 0 && component.id == id) {
				return component;
			}
		}
		return null;
	}

	public void clearSelection() {
		for (int i = 0; i < components.size(); i++) {
			((Component) components.elementAt(i)).setSelected(false);
		}
	}

	public void setCaption(Label caption) {
		caption.x = offsetX;
		caption.y = offsetY;
		caption.width = width;
		this.caption = caption;
	}

	public void addHeader(Label header) {
		setCaption(header);
	}

	public void setSoftKeys(Image leftIcon, Image leftPressed, String leftLabel, Image rightIcon,
			Image rightPressed, String rightLabel) {
		setSoftKeyIcons(leftIcon, leftPressed, rightIcon, rightPressed);
		softKeyLabels[0] = leftLabel;
		softKeyLabels[1] = rightLabel;
	}

	public void setSoftKeyIcons(Image leftIcon, Image leftPressed, Image rightIcon, Image rightPressed) {
		softKeyIcons[0] = leftIcon;
		softKeyIcons[1] = leftPressed;
		softKeyIcons[2] = rightIcon;
		softKeyIcons[3] = rightPressed;
	}

	/** The top of the content, below the caption. */
	protected int contentTop() {
		return offsetY + (caption == null ? 4 : caption.height + 4);
	}

	public boolean moveLeft() {
		return false;
	}

	public boolean moveRight() {
		return false;
	}

	public boolean moveUp() {
		return false;
	}

	public boolean moveDown() {
		return false;
	}

	public boolean confirmSelection() {
		return false;
	}

	public boolean onConfirm() {
		return false;
	}

	public boolean onCancel() {
		if (back != null) {
			show(back);
			return true;
		}
		return false;
	}

	/**
	 * A key code that is the id of one of its components is a tap on it, handled here. Other keys
	 * act when released, as the race's do.
	 */
	public boolean handleKey(int keyCode, boolean pressed) {
		if (findComponent(keyCode) != null) {
			return true;
		}
		if (keyCode == KEY_SOFT_LEFT || keyCode == KEY_SOFT_RIGHT) {
			softKeyPressed[keyCode == KEY_SOFT_LEFT ? 0 : 1] = pressed;
		}
		if (pressed) {
			return false;
		}
		switch (keyCode) {
		case KEY_LEFT:
			return moveLeft();
		case KEY_RIGHT:
			return moveRight();
		case KEY_UP:
			return moveUp();
		case KEY_DOWN:
			return moveDown();
		case KEY_FIRE:
			return confirmSelection();
		case KEY_SOFT_LEFT:
			return onConfirm();
		case KEY_SOFT_RIGHT:
			return onCancel();
		}
		return false;
	}

	/** Lets go of every control. */
	public void onButtonReleased() {
		for (int i = 0; i < components.size(); i++) {
			if (components.elementAt(i) instanceof Control) {
				((Control) components.elementAt(i)).setPressed(false);
			}
		}
	}

	/**
	 * A release over a component goes to its listener (or this page) as the key of its id; a tap
	 * on a bottom corner is that soft key.
	 */
	public boolean handlePointer(int x, int y, boolean pressed) {
		Component hit = null;
		if (!pressed) {
			onButtonReleased();
		}
		for (int i = 0; i < components.size(); i++) {
			Component component = (Component) components.elementAt(i);
			if (component.id >= 0 && component.contains(x, y)) {
				hit = component;
			}
		}
		if (hit == null) {
			if (y > screenHeight - 30 && (x < screenWidth / 3 || x > screenWidth * 2 / 3)) {
				return handleKey(x < screenWidth / 3 ? KEY_SOFT_LEFT : KEY_SOFT_RIGHT, pressed);
			}
			return false;
		}
		if (pressed) {
			if (hit instanceof Control) {
				((Control) hit).setPressed(true);
			}
			return true;
		}
		Screen target = this;
		if (hit instanceof Control && ((Control) hit).listener != null) {
			target = ((Control) hit).listener;
		}
		return target.handleKey(hit.id, false);
	}

	/** Draws the content between the caption and the soft keys. */
	public void draw() {
	}

	public void render() {
		Renderer.setClip(0, 0, screenWidth, screenHeight);
		Renderer.setColor(0x101020);
		Renderer.fillRect(offsetX, offsetY, width, height);
		Renderer.setColor(0x8080C0);
		Renderer.getGraphics().drawRect(offsetX, offsetY, width - 1, height - 1);
		if (caption != null) {
			caption.draw();
		}
		for (int i = 0; i < components.size(); i++) {
			((Component) components.elementAt(i)).draw();
		}
		draw();
		for (int side = 0; side < 2; side++) {
			Image icon = softKeyIcons[side * 2 + (softKeyPressed[side] ? 1 : 0)];
			int x = side == 0 ? 2 : screenWidth - 2;
			int anchor = Graphics.BOTTOM | (side == 0 ? Graphics.LEFT : Graphics.RIGHT);
			Renderer.drawImage(icon, x, screenHeight - 2, anchor);
			if (softKeyLabels[side] != null) {
				TextRenderer.drawString(softKeyLabels[side], side == 0 ? x + 2 : x - 2, screenHeight - 4,
						anchor, 0);
			}
		}
	}
}
