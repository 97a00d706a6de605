package dormerix.raldeno;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * The game's one string table, read from key=value lines (UTF-8). The groups name parts of it.
 */
public final class Strings {
	private Hashtable table = new Hashtable();

	public Strings(String path) {
		try {
			InputStream in = getClass().getResourceAsStream(path);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int b;
			while ((b = in.read()) != -1) {
				bytes.write(b);
			}
			in.close();
			String text = new String(bytes.toByteArray(), "UTF-8");
			int start = 0;
			while (start < text.length()) {
				int end = text.indexOf('\n', start);
				if (end < 0) {
					end = text.length();
				}
				String line = text.substring(start, end).trim();
				int eq = line.indexOf('=');
				if (eq > 0 && line.charAt(0) != '#') {
					table.put(line.substring(0, eq), line.substring(eq + 1));
				}
				start = end + 1;
			}
		} catch (IOException e) {
			Log.write(1, "strings: " + e);
		}
	}

	/**
	 * A key missing from the table gives the key itself.
	 */
	public String get(int group, String key) {
		String value = (String) table.get(key);
		return value == null ? key : value;
	}
}
