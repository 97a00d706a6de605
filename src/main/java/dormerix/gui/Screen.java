package dormerix.gui;

/**
 * The root of everything shown over the game: there is one current screen at a time.
 */
public class Screen {
	/** The phone's key codes for the keys a screen moves with. */
	public static final int KEY_UP = -1;
	public static final int KEY_DOWN = -2;
	public static final int KEY_LEFT = -3;
	public static final int KEY_RIGHT = -4;
	public static final int KEY_FIRE = -5;
	public static final int KEY_SOFT_LEFT = -6;
	public static final int KEY_SOFT_RIGHT = -7;

	private static Screen current = null;
	public float elapsedTime = 0;

	/**
	 * The screen it replaces is released; null leaves no screen up.
	 */
	public static void setCurrent(Screen screen) {
		if (current != null && current != screen) {
			current.release();
		}
		current = screen;
	}

	public static Screen getCurrent() {
		return current;
	}

	public void update(float dt) {
		elapsedTime += dt;
	}

	public void render() {
	}

	/**
	 * Returns true when the key (or the id of a control tapped) was handled.
	 */
	public boolean handleKey(int keyCode, boolean pressed) {
		return false;
	}

	public boolean handlePointer(int x, int y, boolean pressed) {
		return false;
	}

	public void release() {
	}
}
