package dormerix.ui;

import dormerix.gui.Screen;

/**
 * A component that can be pressed; its release goes to its listener as the key of its id.
 */
public class Control extends Component {
	protected boolean pressed = false;
	public Screen listener = null;

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	public boolean isPressed() {
		return pressed;
	}

	public void setListener(Screen listener) {
		this.listener = listener;
	}
}
