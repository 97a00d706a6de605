package dormerix.graphics;

/**
 * An image loaded on its own, such as a trophy or a track's background.
 */
public class Sprite extends Image {
	public Sprite(javax.microedition.lcdui.Image image) {
		super(image);
	}
}
