/*
 * Loads images from the application's resources, wrapping each as a Sprite or a plain Image, and
 * gives null rather than an exception when a resource can't be read.
 */
package dormerix.graphics;

import java.io.IOException;

/**
 * Loads images from the application's resources. A missing image gives null.
 */
public final class ImageLoader {
	public static Sprite load(String path) {
		javax.microedition.lcdui.Image image = read(path);
		return image == null ? null : new Sprite(image);
	}

	public static Image load(String path, boolean shared) {
		javax.microedition.lcdui.Image image = read(path);
		return image == null ? null : new Image(image);
	}

	private static javax.microedition.lcdui.Image read(String path) {
		try {
			return javax.microedition.lcdui.Image.createImage(path);
		} catch (IOException e) {
			return null;
		}
	}
}
