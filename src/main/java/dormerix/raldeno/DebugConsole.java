/*
 * Turns key presses into three-digit debug codes and draws optional debug overlays. handleDebugKey
 * builds the code in keyCode as digits arrive. On '#' it applies the code: toggling one of the
 * static flags, adding credits, upgrading the selected kart or setting RaceConfig.debugMode.
 * drawDebugInfo reads showScreenSize and showMemory to decide what to draw. All state is static,
 * so a single code entry is shared by every caller.
 */
package dormerix.raldeno;

import dormerix.graphics.Renderer;

public final class DebugConsole
{
	/**
	 * Code typed so far, built digit by digit as hundreds, tens and units; applying it with '#'
	 * does not clear it.
	 */
	private static int keyCode = 0;
	/**
	 * How many digits of the current code have been typed, from 0 to 3.
	 */
	private static int digitCount = 0;
	private static boolean showScreenSize = false;
	private static boolean showMemory = false;
	private static boolean showAi = true;

	private static boolean godMode = false;
	private static boolean infiniteLaps = false;
	public static boolean showScene = true;
	public static boolean showHud = true;
	public static boolean showPhysics = true;
	public static boolean showCollision = false;
	public static boolean showFps = false;
	public static boolean showMap = true;
	public static boolean showLapTimes = true;



	public DebugConsole()
	{
	}

	// A three-digit code is typed with the digit keys and applied with '#'; '*' clears it.
	public static void handleDebugKey(int key)
	{
		switch(key)
		{
			case '#':
				// Because keyCode keeps its value, pressing '#' twice toggles the same flag back.
				// A partial code counts too: typing only '1' and then '#' gives 100 and toggles
				// showScene.
				switch(keyCode)
				{
					case 666:
						godMode = !godMode;
						break;
					case 555:
						infiniteLaps = !infiniteLaps;
						break;

					case 888:
						DebugActions.trigger();
						break;

					case 999:
						showScreenSize = !showScreenSize;
						break;

					case 777:
						showMemory = !showMemory;
						break;

					case 103:
						showCollision = !showCollision;

						break;
					case 101:
						showHud = !showHud;
						break;
					case 100:
						showScene = !showScene;
						break;

					case 104:
						showAi = !showAi;
						break;

					case 102:
						showPhysics = !showPhysics;
						break;

					case 222:
						showFps = !showFps;
						break;

					case 111:
						showMap = !showMap;
						break;


					case 765:
						showLapTimes = !showLapTimes;
						break;


					case 300:
						Settings.addCredits(5000);
						break;
					case 301:
						Settings.upgrade(Settings.selectedKart, 1);
						break;
					case 302:
						Settings.upgrade(Settings.selectedKart, 2);
						break;
					case 303:
						Settings.upgrade(Settings.selectedKart, 3);
						break;
					case 123:
						RaceConfig.debugMode=1;
						break;
					// Unknown codes do nothing and leave keyCode as it is.
					default:
						break;
				}
				break;

			case '*':
				keyCode = 0;
				digitCount = 0;
				break;

			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				int code=key-'0';

				// A fourth digit starts a new code instead of growing the old one: typing 1, 2, 3,
				// 4 leaves keyCode at 400 with one digit counted.
				if(digitCount == 3)
				{
					keyCode = 0;
					digitCount = 0;
				}

				// Each digit lands at its place value: typing 7, 7, 7 gives 700, then 770, then
				// 777.
				if(digitCount == 0)
					keyCode += 100 * code;
				if(digitCount == 1)
					keyCode += 10 * code;
				if(digitCount == 2)
					keyCode += code;

				++digitCount;
				break;

		}
	}

	public static void drawDebugInfo()
	{
		if(showScreenSize)
		{

			Renderer.setColor(16740464);
			Renderer.drawString("W: " + Application.screenWidth, 0, 110, 0);
			Renderer.drawString("H: " + Application.screenHeight, 0, 125, 0);
		}

		if(showMemory)
		{

			// Both sizes are in kilobytes; the cast on freeMem makes the ratio a float division,
			// so 256 free of 1024 total gives a used share of 0.75.
			long freeMem = Runtime.getRuntime().freeMemory()/1024;
			long totalMem = Runtime.getRuntime().totalMemory()/1024;
			float usedShare=1-(float)freeMem/totalMem;
			int usedWidth=(int) (usedShare*Application.screenWidth);
			Renderer.setColor(0x40F040);
			// The full-width bar is drawn first and the used part is painted over it from the
			// left, so on a 240-pixel screen a 0.75 share covers 180 pixels.
			Renderer.fillRect(0,0,Application.screenWidth,8);
			Renderer.setColor(0xFF4040);
			Renderer.fillRect(0,0,usedWidth,8);
			Renderer.drawString("totalMem: " + totalMem, 0, 16, 0);
		}
	}
}
