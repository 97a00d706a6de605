/*
 * Starts the game once, then runs a loop thread that updates and draws a frame roughly every 33
 * ms. The canvas's key and pointer callbacks arrive on the event thread. frame, onKey, onPointer
 * and pauseApp all lock Application.class, so the game manager and the current screen are never
 * touched by both threads at once. Keys held for steering and accelerating are kept here and
 * combined with the touch buttons' flags for the driving queries.
 */
package dormerix.raldeno;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.graphics.Renderer;
import dormerix.gui.Screen;
import dormerix.text.TextRenderer;
import dormerix.ui.Page;

/**
 * The MIDlet: loads the game's data, shows the main menu and runs the frame loop, which updates
 * and draws the race and the current screen and hands the keys and taps on to them.
 */
public final class Application extends MIDlet implements Runnable {
	public static Application instance = null;
	public static GameManager gameManager = null;
	public static Strings strings = null;
	public static TextMapper textMapper = new TextMapper();
	public static int screenWidth;
	public static int screenHeight;
	public static boolean touchScreen;
	public static int backKey = Screen.KEY_SOFT_RIGHT;
	/** Seconds since the last frame. */
	public static float frameTime = 0;
	public static Sound sound = new Sound();
	public static Weather weather = new Weather();
	public static HighScores highScores = new HighScores();
	public static Achievements achievements = new Achievements();
	public static Font font;
	public static DisplayConfig screenConfig = new DisplayConfig();
	public static boolean demoMode = false;
	public static GameMode menu = null;

	/**
	 * Set and cleared by onKey from the phone's game actions.
	 */
	private static boolean[] heldKeys = new boolean[3]; // left, right, accelerate
	private GameView view;
	volatile boolean running = false;

	/** The full-screen canvas the frames are drawn to. */
	private final class GameView extends GameCanvas {
		GameView() {
			super(false);
			setFullScreenMode(true);
		}

		Graphics frameGraphics() {
			return getGraphics();
		}

		protected void keyPressed(int keyCode) {
			onKey(keyCode, true);
		}

		protected void keyReleased(int keyCode) {
			onKey(keyCode, false);
		}

		protected void pointerPressed(int x, int y) {
			onPointer(x, y, true);
		}

		protected void pointerReleased(int x, int y) {
			onPointer(x, y, false);
		}
	}

	protected void startApp() {
		// startApp runs again when the MIDlet resumes from a pause; a set instance means
		// everything is loaded, so nothing is reloaded and no second loop thread starts.
		if (instance != null) {
			return;
		}
		instance = this;
		// The strings and the screen size are set before the loaders and the main menu, which read
		// them; the GameMode constructor, for one, reads Application.strings.
		strings = new Strings("/strings.txt");
		view = new GameView();
		screenWidth = view.getWidth();
		screenHeight = view.getHeight();
		Page.screenWidth = screenWidth;
		Page.screenHeight = screenHeight;
		touchScreen = view.hasPointerEvents();
		font = getFont(0);
		Images.load();
		Assets.load();
		Settings.load();
		gameManager = new GameManager();
		menu = new GameMode();
		menu.show();
		Display.getDisplay(this).setCurrent(view);
		// Set before the thread starts, or run's loop could see false and end at once.
		running = true;
		new Thread(this).start();
	}

	/** A race with no page up pauses with its pause menu. */
	protected void pauseApp() {
		synchronized (Application.class) {
			if (gameManager.isRacing() && Screen.getCurrent() == null) {
				GameManager.pauseAndOpenMenu();
			}
		}
	}

	protected void destroyApp(boolean unconditional) {
		running = false;
	}

	public void run() {
		long last = currentTime();
		while (running) {
			long now = currentTime();
			// Milliseconds to seconds: 40 ms between frames gives 0.04.
			frameTime = (now - last) / 1000.0F;
			last = now;
			frame();
			try {
				// The frame's own duration is taken off a 33 ms period. A 10 ms frame sleeps 23
				// ms; a frame of 28 ms or more still sleeps 5 ms, so the event thread gets time.
				Thread.sleep(Math.max(5, 33 - (currentTime() - now)));
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * One frame of frameTime seconds: the race and the current screen move on, then both are drawn.
	 */
	void frame() {
		synchronized (Application.class) {
			// Sampled before the update, so only a race running from the start of the frame is
			// updated and drawn.
			boolean racing = gameManager.isRacing();
			if (racing) {
				gameManager.update(frameTime);
			}
			// Read again after the game's update, and again before drawing, because an update may
			// set another current screen.
			Screen screen = Screen.getCurrent();
			if (screen != null) {
				screen.update(frameTime);
			}
			Renderer.setGraphics(view.frameGraphics());
			// The clip is reset and the whole screen cleared to black, so nothing from the last
			// frame or a smaller clip remains.
			Renderer.setClip(0, 0, screenWidth, screenHeight);
			Renderer.setColor(0);
			Renderer.fillRect(0, 0, screenWidth, screenHeight);
			// Drawn only if the race is still on after this frame's updates.
			if (racing && gameManager.isRacing()) {
				gameManager.render();
			}
			screen = Screen.getCurrent();
			if (screen != null) {
				screen.render();
			}
			// Drawn after everything else, so an achievement's popup lies on top.
			achievements.showPopups(true, null);
		}
		// Outside the lock: the flush waits for the event thread, which may be delivering a key.
		view.flushGraphics();
	}

	void onKey(int keyCode, boolean pressed) {
		synchronized (Application.class) {
			int action = 0;
			try {
				// getGameAction throws IllegalArgumentException for a key code that isn't valid;
				// action then stays 0 and matches none of the branches below.
				action = view.getGameAction(keyCode);
			} catch (IllegalArgumentException e) {
			}
			if (action == Canvas.LEFT) {
				heldKeys[0] = pressed;
			} else if (action == Canvas.RIGHT) {
				heldKeys[1] = pressed;
			} else if (action == Canvas.UP || action == Canvas.FIRE) {
				heldKeys[2] = pressed;
			}
			// Sampled before the screen handles the key: a race the screen's handling starts does
			// not get this key, while one it ends still does.
			boolean racing = gameManager.isRacing();
			Screen screen = Screen.getCurrent();
			if (screen != null) {
				// The screen's return value is not checked; during a race the game gets the key as
				// well.
				screen.handleKey(keyCode, pressed);
			}
			if (racing) {
				gameManager.onKeyEvent(new KeyEvent(keyCode, pressed));
			}
			// Presses of digits, * and # also go to the debug console.
			if (pressed && (keyCode >= '0' && keyCode <= '9' || keyCode == '*' || keyCode == '#')) {
				DebugConsole.handleDebugKey(keyCode);
			}
		}
	}

	void onPointer(int x, int y, boolean pressed) {
		synchronized (Application.class) {
			// As in onKey, the race state is read before the screen handles the tap.
			boolean racing = gameManager.isRacing();
			Screen screen = Screen.getCurrent();
			if (screen != null) {
				screen.handlePointer(x, y, pressed);
			}
			if (racing) {
				gameManager.onPointerPressed(new PointerEvent(x, y, pressed));
			}
		}
	}

	public static GameManager getGameManager() {
		return gameManager;
	}

	public static GameManager getGame() {
		return gameManager;
	}

	public static GameMode getMenu() {
		return menu;
	}

	public static long currentTime() {
		return System.currentTimeMillis();
	}

	public static Font getFont(int index) {
		return TextRenderer.getFont(index);
	}

	/**
	 * True while either the phone key or the touch button is held.
	 */
	public static boolean isTurningLeft() {
		return heldKeys[0] || GameManager.leftButtonPressed;
	}

	public static boolean isTurningRight() {
		return heldKeys[1] || GameManager.rightButtonPressed;
	}

	public static boolean isAccelerating() {
		return heldKeys[2] || GameManager.accelButtonPressed;
	}

	public static void vibrate(int duration) {
		// Display.vibrate takes milliseconds, and needs startApp to have set instance.
		Display.getDisplay(instance).vibrate(duration);
	}
}
