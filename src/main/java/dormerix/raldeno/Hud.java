package dormerix.raldeno;

import dormerix.graphics.Renderer;
import dormerix.text.TextRenderer;

/**
 * The race's head-up display: race time, best lap, lap n/N, speed and the gap to the riders.
 */
public final class Hud {
	private static long elapsed = 0;
	private static long bestLap = 600000;
	private static float speedRatio = 0;
	private static float wheelSpeed = 0;
	private static int lap = 0;
	private static int laps = 0;
	private static float fade = 0;
	private static String gapText = "";
	private static int gapSign = 0;

	public static void setElapsed(long time) {
		elapsed = time;
	}

	public static void setBestLap(long time) {
		bestLap = time;
	}

	/** The speed as a share of the top speed, and the wheels' speed. */
	public static void setSpeeds(float ratio, float wheels) {
		speedRatio = ratio;
		wheelSpeed = wheels;
	}

	public static void setLap(int current, int count) {
		lap = current;
		laps = count;
	}

	/** How far the race has faded in, 0 to 1. */
	public static void setFade(float value) {
		fade = value;
	}

	/** The gap text and whether the player leads (-1) or trails (1). */
	public static void showGap(String text, int sign) {
		gapText = text;
		gapSign = sign;
	}

	public static String formatGap(long gap) {
		return (gap < 0 ? "-" : "+") + TimeFormat.format(Math.abs(gap));
	}

	/** Drawn once the race has started to fade in. */
	public static void draw() {
		if (fade <= 0) {
			return;
		}
		int right = Application.screenWidth - 4;
		TextRenderer.drawString(TimeFormat.format(elapsed), right, 4, 24, 1);
		if (bestLap < 600000) {
			TextRenderer.drawString(TimeFormat.format(bestLap), right, 22, 24, 0);
		}
		int shown = Math.max(0, Math.min(lap + 1, laps));
		TextRenderer.drawString(Application.textMapper.map(shown + "/" + laps), right, 38, 24, 1);
		TextRenderer.drawString(Application.textMapper.map((int) (wheelSpeed * 20) + " km/h"), 4, 60, 20, 0);
		Renderer.setColor(0x40C040);
		Renderer.fillRect(4, 76, (int) (speedRatio * 60), 4);
		TextRenderer.drawString(gapText, right, 56, 24, gapSign < 0 ? 1 : 0);
	}
}
