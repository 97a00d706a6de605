package dormerix.core;

/**
 * A press or release of the touch screen at (x, y).
 */
public final class PointerEvent {
	public final int x;
	public final int y;
	public final boolean pressed;

	public PointerEvent(int x, int y, boolean pressed) {
		this.x = x;
		this.y = y;
		this.pressed = pressed;
	}
}
