package dormerix.raldeno;

import java.util.Vector;

import dormerix.text.TextRenderer;

/**
 * A box of text lines in one of the fonts.
 */
public class TextPage extends MenuPage {
	private Vector lines = new Vector();
	private int font;

	public TextPage(int x, int y, int width, int height, boolean framed, int font, boolean scrolling,
			Object image) {
		super(x, y, width, height);
		this.font = font;
	}

	public void clearText() {
		lines.removeAllElements();
	}

	/** The text breaks at each separator and wraps to the box. */
	public void setText(String text, String separator) {
		Vector wrapped = TextRenderer.wrapLines(text, separator, width - 12, font);
		for (int i = 0; i < wrapped.size(); i++) {
			lines.addElement(wrapped.elementAt(i));
		}
	}

	public void draw() {
		int lineHeight = TextRenderer.getFont(font).getHeight();
		for (int i = 0; i < lines.size(); i++) {
			TextRenderer.drawString((String) lines.elementAt(i), offsetX + width / 2,
					contentTop() + 4 + i * lineHeight, 17, font);
		}
	}
}
