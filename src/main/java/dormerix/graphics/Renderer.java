package dormerix.graphics;

import javax.microedition.lcdui.Graphics;

/**
 * The 2D drawing facade: everything is drawn to the graphics of the frame being built.
 */
public final class Renderer {
	private static Graphics graphics;

	public static void setGraphics(Graphics g) {
		graphics = g;
	}

	public static Graphics getGraphics() {
		return graphics;
	}

	public static void setColor(int rgb) {
		graphics.setColor(rgb);
	}

	public static void setClip(int x, int y, int width, int height) {
		graphics.setClip(x, y, width, height);
	}

	public static void drawLine(int x1, int y1, int x2, int y2) {
		graphics.drawLine(x1, y1, x2, y2);
	}

	public static void fillRect(int x, int y, int width, int height) {
		graphics.fillRect(x, y, width, height);
	}

	public static void drawString(String text, int x, int y, int anchor) {
		graphics.drawString(text, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
	}

	/**
	 * A missing (null) image draws nothing.
	 */
	public static void drawImage(Image image, int x, int y, int anchor) {
		if (image != null) {
			graphics.drawImage(image.image, x, y, anchor);
		}
	}
}
