package dormerix.ui;

import dormerix.graphics.Image;
import dormerix.graphics.Renderer;
import dormerix.text.TextRenderer;

/**
 * An image button with an optional label: placed by its top-left corner, or, given the image it
 * shows when selected, by the middle of its top edge.
 */
public class Button extends Control {
	private Image normalImage;
	private Image pressedImage;
	private Image selectedImage;
	private String label = null;
	private float direction = 0;

	public Button(int x, int y, Image normal, Image pressed, int id, int type) {
		this(x + normal.getWidth() / 2, y, normal, pressed, normal, id);
	}

	public Button(int x, int y, Image normal, Image pressed, Image selected, int id) {
		this.x = x - normal.getWidth() / 2;
		this.y = y;
		this.id = id;
		this.normalImage = normal;
		this.pressedImage = pressed;
		this.selectedImage = selected;
		this.width = normal.getWidth();
		this.height = normal.getHeight();
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * A pressed button nudges 2 pixels that way (-1 left, 1 right).
	 */
	public void setDirection(float direction) {
		this.direction = direction;
	}

	public void draw() {
		int px = pressed ? x + (int) (2 * direction) : x;
		Renderer.drawImage(pressed || selected ? (pressed ? pressedImage : selectedImage) : normalImage, px, y, 20);
		if (selected) {
			Renderer.setColor(0xFFFF00);
			Renderer.getGraphics().drawRect(px, y, width - 1, height - 1);
		}
		if (label != null) {
			TextRenderer.drawString(label, px + width / 2, y + height / 2, 3, 0);
		}
	}
}
