package dormerix.graphics;

/**
 * An image of the phone, as the engine draws it.
 */
public class Image {
	public javax.microedition.lcdui.Image image;

	public Image(javax.microedition.lcdui.Image image) {
		this.image = image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}
}
