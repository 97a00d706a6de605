/*
 * Converts milliseconds to m:ss.cc and drops any leftover milliseconds: 83456 ms gives 8345
 * hundredths and 83 seconds, so the result is 1:23.45.
 */
package dormerix.raldeno;

/**
 * A race time as text: m:ss.cc.
 */
public final class TimeFormat {
	public static String format(long ms) {
		long hundredths = ms / 10;
		long seconds = hundredths / 100;
		StringBuffer text = new StringBuffer();
		text.append(seconds / 60).append(':');
		text.append(seconds % 60 < 10 ? "0" : "").append(seconds % 60).append('.');
		text.append(hundredths % 100 < 10 ? "0" : "").append(hundredths % 100);
		return Application.textMapper.map(text.toString());
	}
}
