package dormerix.core;

/**
 * A press or release of one of the phone's keys.
 */
public final class KeyEvent {
	public final int keyCode;
	public final boolean pressed;

	public KeyEvent(int keyCode, boolean pressed) {
		this.keyCode = keyCode;
		this.pressed = pressed;
	}
}
