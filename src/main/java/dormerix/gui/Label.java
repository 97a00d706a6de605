package dormerix.gui;

import dormerix.text.TextRenderer;
import dormerix.ui.Component;

/**
 * A line of text centred at the top of its page.
 */
public class Label extends Component {
	public String text;

	public Label(String text) {
		this.text = text;
		this.height = TextRenderer.getFont(1).getHeight() + 8;
	}

	public void draw() {
		dormerix.graphics.Renderer.setColor(0x303060);
		dormerix.graphics.Renderer.fillRect(x, y, width, height);
		TextRenderer.drawString(text, x + width / 2, y + 4, 17, 1);
	}
}
