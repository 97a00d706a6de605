package dormerix.text;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Renderer;

/**
 * Draws text in one of the engine's fonts: 0 small, 1 medium bold, 2 large bold.
 */
public final class TextRenderer {
	private static final Font[] fonts = new Font[] {
			Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL),
			Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
			Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE) };

	public static Font getFont(int index) {
		return fonts[index % fonts.length];
	}

	/**
	 * The anchor may be vertically centred (VCENTER), which the phone's drawString lacks.
	 */
	public static void drawString(String text, int x, int y, int anchor, int font) {
		Graphics g = Renderer.getGraphics();
		Font f = getFont(font);
		g.setFont(f);
		g.setColor(0xFFFFFF);
		if ((anchor & Graphics.VCENTER) != 0) {
			anchor = anchor - Graphics.VCENTER + Graphics.TOP;
			y -= f.getHeight() / 2;
		}
		g.drawString(text, x, y, anchor);
	}

	/**
	 * Splits the text at each separator, then wraps the words of each part to the width.
	 */
	public static Vector wrapLines(String text, String separator, int width, int font) {
		Vector lines = new Vector();
		Font f = getFont(font);
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf(separator, start);
			if (end < 0) {
				end = text.length();
			}
			String line = "";
			String rest = text.substring(start, end).trim();
			while (rest.length() > 0) {
				int space = rest.indexOf(' ');
				String word = space < 0 ? rest : rest.substring(0, space);
				rest = space < 0 ? "" : rest.substring(space + 1).trim();
				String joined = line.length() == 0 ? word : line + " " + word;
				if (f.stringWidth(joined) > width && line.length() > 0) {
					lines.addElement(line);
					line = word;
				} else {
					line = joined;
				}
			}
			lines.addElement(line);
			start = end + separator.length();
		}
		return lines;
	}
}
