package dormerix.raldeno;

import dormerix.graphics.Image;
import dormerix.ui.Component;
import dormerix.ui.Control;
import dormerix.ui.Page;

/**
 * A screen of items with arrow controls: left and right press the arrows (their release goes to
 * handleKey as the arrow's id), up and down change the item, fire and the left soft key select,
 * the right soft key goes on to the next screen; all act when released.
 */
public abstract class BaseScreen extends Page {
	public abstract boolean onSelect();

	public abstract boolean selectNext();

	public abstract boolean selectPrevious();

	public abstract boolean openNextScreen();

	public abstract boolean clickLeft();

	public abstract boolean clickRight();

	public abstract void advance(float delta);

	public abstract void paint();

	public void addControl(Component control) {
		add(control);
	}

	public Control findControl(int id) {
		return (Control) findComponent(id);
	}

	public void setSoftKeyImages(Image left, Image leftPressed, Image right, Image rightPressed) {
		setSoftKeyIcons(left, leftPressed, right, rightPressed);
	}

	public void update(float dt) {
		advance(dt);
	}

	public void draw() {
		paint();
	}

	/**
	 * A control's id is left to the screen (false). Left and right press their arrows; a key
	 * released lets go of the control it pressed, through handleKey with that control's id, or
	 * acts.
	 */
	public boolean handleKey(int keyCode, boolean pressed) {
		if (findComponent(keyCode) != null) {
			return false;
		}
		if (pressed) {
			return keyCode == KEY_LEFT ? clickLeft() : keyCode == KEY_RIGHT && clickRight();
		}
		for (int i = 0; i < components.size(); i++) {
			Object component = components.elementAt(i);
			if (component instanceof Control && ((Control) component).isPressed()) {
				return handleKey(((Control) component).id, false);
			}
		}
		switch (keyCode) {
		case KEY_UP:
			return selectPrevious();
		case KEY_DOWN:
			return selectNext();
		case KEY_FIRE:
		case KEY_SOFT_LEFT:
			return onSelect();
		case KEY_SOFT_RIGHT:
			return openNextScreen();
		}
		return false;
	}
}
