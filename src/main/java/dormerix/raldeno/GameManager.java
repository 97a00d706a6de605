package dormerix.raldeno;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Transform;
import javax.microedition.rms.RecordStore;

import dormerix.graphics.ImageLoader;
import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.graphics.Renderer;
import dormerix.ui.Menu;

/*******************************************************************************
 * Loads tracks, places the racers in the track and runs the main loop of the
 * actual race
 ******************************************************************************/
public final class GameManager {
	/**
	 * Sets the roster size for a new championship: one player plus riderCount - 1 AI riders, 11
	 * with the value 12.
	 */
	public static int riderCount = 12;
	public static int frameCounter = 0;
	

	// /////////////////////////////////////////////////////////////////////////
	// /RACER STATE: these are referenced by various screens without having to
	// add them to this class /
	// /////////////////////////////////////////////////////////////////////////
	private static Background s_bg = new Background(); // background properties
	public static RacerList racers = null; // racers in the current race
	public static RacerList roster = null; // roster of all the racers this game
	private static SceneObject playerRacer = null; // controlled by player
	public static TrackData currentTrack = null; // current track
	public static MiniMap miniMap = null; // map with position of all the racers

	private static boolean backPressed;

	public static boolean fixedStepMode = false;
	public static int lapCount = 0;

        public static int trackIndex;

	private boolean m_paused = false; // whether the gameplay is paused or not
	public static float speedFactor = 1.0F;

	private Overlay overlay = null; // the currently active overlay

	public static boolean accelButtonPressed = false;
	public static boolean leftButtonPressed = false;
	public static boolean rightButtonPressed = false;

	public static SceneObject getPlayerRacer() {
		return playerRacer;
	}

	public static void resetIndex(int index) {
	}

	/**
	 * Searches RaceResultsScreen.results rather than racers and compares by identity, so it gives
	 * the finishing order of this exact object, or -1 if it is absent.
	 */
	public static int indexInResults(SceneObject target) {
		SceneObject racer = null;
		for (int i = 0; i < RaceResultsScreen.results.size(); i++) {
			racer = (SceneObject) RaceResultsScreen.results.elementAt(i);
			if (racer == target)
				return i;
		}
		return -1;
	}

	/*
	 * Look up this racer in the roster and get it's index
	 */
	public static int indexInRoster(SceneObject target) {
		SceneObject racer = null;
		for (int i = 0; i < roster.size(); i++) {
			racer = (SceneObject) roster.elementAt(i);
			if (racer == target)
				return i;
		}
		return -1;
	}

	/*
	 * Add the result of each finisher of this race to their total, then
	 * re-sort the roster
	 */
	public static void addResults(Vector names) {
		// names must be in finishing order, because finisher i gets ResultTimes.points[i] added to
		// its running total in place.
		for (int i = 0; i < names.size(); i++) {
			String name = (String) names.elementAt(i);
			SceneObject who = null;
			for (int j = 0; j < roster.size(); j++) {
				SceneObject match = (SceneObject) roster.elementAt(j);
				String label = match.getLabel();
				// The first roster entry with a matching label wins, and setting j past the end
				// stops the search.
				if (label.compareTo(name) == 0) {
					who = match;
					j = roster.size() + 1;
				}
			}
			who.points = who.points + ResultTimes.points[i];
		}
		// TotalComparator orders by the accumulated totals, so the roster is re-sorted after every
		// race.
		roster.sort();
	}

	/*
	 * Reset the total time counters to 0.
	 */
	public static void resetTimes() {
		if (roster != null) {
			for (int i = 0; i < roster.size(); i++) {
				SceneObject racer = (SceneObject) roster.elementAt(i);
				racer.points = 0;
			}
		}
	}

	/*
	 * Load the game state
	 */
	public static void load() {
		// Only record 1 is used. save() either overwrites it or adds it as the first record, and
		// RMS numbers the first record 1.
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore("GameState", true);
			if (store != null && store.getNumRecords() != 0) {
				Log.write(2,
						"Num records:" + store.getNumRecords());
				ByteArrayInputStream byteStream = new ByteArrayInputStream(
						store.getRecord(1));
				DataInputStream dataStream = new DataInputStream(byteStream);
				readState(dataStream);
			}
			store.closeRecordStore();
		} catch (Exception e) {
			// Any failure here is rethrown unchecked, so callers of load() see it without a throws
			// clause. The store is let go first, so that a save that can't be read can be deleted.
			closeStore(store);
			throw sneakyThrow(e);
		}
	}

	/*
	 * Write all the game's state.
	 */
	private static void writeState(DataOutputStream stream) throws IOException {
		// save the first array
		if (racers != null) {
			// Each list is written as its count followed by the entries. The racers list comes
			// first, then the roster, then Settings, and readState reads them back in the same
			// order.
			stream.writeInt(racers.size());
			for (int i = 0; i < racers.size(); i++) {
				SceneObject obj = (SceneObject) racers.elementAt(i);
				obj.save(stream);
			}
		} else {
			stream.writeInt(0);
		}

		// save the second array
		if (roster != null) {
			stream.writeInt(roster.size());
			for (int i = 0; i < roster.size(); i++) {
				SceneObject obj = (SceneObject) roster.elementAt(i);
				obj.save(stream);
			}
		} else {
			stream.writeInt(0);
		}

		Settings.save(stream);
	}

	/**
	 * Every entry must begin with an int kind: 0 is the player's Kart and any other value is an
	 * AiRacer.
	 */
	private static void readState(DataInputStream stream) {
		try {
			int i = 0;
			SceneObject racer;
			racers = new RacerList(new PositionComparator(1));
			i = stream.readInt();
			for (int j = 0; j < i; j++) {
				int kind = stream.readInt();
				if (kind == 0) {
					playerRacer = new Kart();
					racer = playerRacer;
				} else {
					racer = new AiRacer();
					racer.setSpeed(-0.5F);
				}
				racer.load(stream);
				racers.addElement(racer);
			}
			roster = new RacerList(new TotalComparator());
			i = stream.readInt();
			for (int j = 0; j < i; j++) {
				int kind = stream.readInt();
				if (kind == 0) {
					// A roster entry of kind 0 reuses the Kart created while reading racers, so
					// both lists hold the same object. indexInRoster depends on that identity.
					racer = playerRacer;
				} else {
					racer = new AiRacer();
				}
				racer.load(stream);
				roster.addElement(racer);
			}
			roster.sort();
			Settings.load(stream);
			// i is the roster count read just above, not the racers count.
			miniMap = new MiniMap(i, Environment.current);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public static boolean isRainy() {
		return currentTrack.enableRain;
	}

	// /////////////////////////////////////////////////////////////////////////
	// / LIFECYCLE MANAGEMENT
	// /////////////////////////////////////////////////////////////////////////

	private static String[] trackFiles = new String[] { "/nepal_1.be",
			"/nepal_2.be", "/nepal_3.be", "/nepal_4.be", "/india_1.be",
			"/india_2.be", "/india_3.be", "/india_4.be", "/australia_1.be",
			"/australia_2.be", "/australia_3.be", "/australia_4.be",
			"/nepal_1.be" };

	/**
	 * Load a track and set up its background and racers.
	 * 
	 * @param track
	 *            the track to load
	 */
	private void loadTrack(int track) {
		// Every failure in here is swallowed, so the track stays as far as loading got.
		try {
			trackIndex = track;
			InputStream inputStream = Application.instance.getClass()
					.getResourceAsStream(trackFiles[track]);
			DataInputStream dataStream = new DataInputStream(inputStream);
			currentTrack = TrackData.load(dataStream);
			dataStream.close();

			Application.weather.setup(120, 60);

			// setup weather
			if (currentTrack.enableRain)
				Application.weather.type = 1;
			else if (currentTrack.enableSnow)
				Application.weather.type = 2;
			else
				Application.weather.type = 0;

			try {
				Assets.backgroundImage = new Image2D(Image2D.RGB,
						ImageLoader.load(currentTrack.backgroundBitmap).image);
			} catch (Exception e) {
				e.printStackTrace();
				// With no image, the background falls back to backgroundColor.
				Assets.backgroundImage = null;
			}
			s_bg.setImage(Assets.backgroundImage);
			s_bg.setColor(currentTrack.backgroundColor);

			fixedStepMode = false;
			Application.demoMode = false;
			switch (GameMode.current) {
			case 1:
				setupDefaultRace();
				break;
			case 2:
				float[] startLocation = new float[3];
				// lapCount is assigned only at the end of this case, so the comparator receives
				// the value left over from before.
				racers = new RacerList(new PositionComparator(lapCount));
				playerRacer = new Kart();
				TrackData.getStartVectors(startLocation);
				playerRacer.setPosition(startLocation[0], 0, startLocation[1]);
				playerRacer.typeId = 0;
				playerRacer
						.setLabel(Application.strings.get(TextIds.gameTexts,
								"EDIT_PLAYERS_DEFAULT_PLAYER"));
				racers.addElement(playerRacer);
				playerRacer.setMeshIndex(Settings.selectedKart);
				miniMap = new MiniMap(1, Environment.current);
				lapCount = RaceConfig.defaultLapCount;
				break;
			case 3:
				setupRace();
				break;
			case 5:
				float[] trialStartLoc = new float[3];
				racers = new RacerList(new PositionComparator(lapCount));
				playerRacer = new Kart();
				playerRacer.typeId = 0;

				TrackData.getStartVectors(trialStartLoc);
				playerRacer.setPosition(trialStartLoc[0], 0, trialStartLoc[1]);
				// The time-trial label is the default player name followed by the formatted " ".
				playerRacer.setLabel(Application.strings.get(TextIds.gameTexts,
						"EDIT_PLAYERS_DEFAULT_PLAYER")
						+ Application.textMapper.map(" "));
				playerRacer.setMeshIndex(Settings.selectedKart);
				racers.addElement(playerRacer);
				
				miniMap = new MiniMap(1, Environment.current);
				lapCount = RaceConfig.defaultLapCount;
				break;
			default:
				setupDefaultRace();
				break;
			}
			// Dust is optional. If its image cannot be loaded, the racer simply has no shadow
			// image.
			try {
				Image2D dust = new Image2D(Image2D.RGBA,
						ImageLoader.load(currentTrack.dustBitmap).image);
				playerRacer.setShadowImage(dust, 20);
			} catch (Exception e) {
			}
		} catch (Exception e) {
		}
		// Runs even when loading failed, so render() still finds the image mode set.
		s_bg.setImageMode(Background.REPEAT, Background.BORDER);
	}

	public static void resetRacers() {
		for (int i = 0; i < racers.size(); i++) {
			SceneObject racer = (SceneObject) racers.elementAt(i);
			racer.setSpeed(0.0F);
			racer.resetMotion();
		}
	}

	/*
	 * Put all the racers in the last calculated properties and create the
	 * overlay
	 */
	private static void setupDefaultRace() {
		float[] f = new float[3];
		racers = new RacerList(new PositionComparator(lapCount));
		playerRacer = new Kart();
		playerRacer.typeId = 0;
		TrackData.getStartVectors(f);
		playerRacer.setPosition(f[0], 0, f[1]);
		playerRacer.setLabel(Application.strings.get(TextIds.gameTexts, "EDIT_PLAYERS_DEFAULT_PLAYER"));
		playerRacer.setMeshIndex(Settings.selectedKart);
		racers.addElement(playerRacer);
		lapCount = RaceConfig.defaultLapCount;
		miniMap = new MiniMap(1, Environment.current);
	}

	public static void placeCamera() {
		float[] f = new float[3];
		TrackData.getStartVectors(f);
		playerRacer.setPosition(f[0], 0, f[1]);
		playerRacer.setTilt(0);
		CameraController.setRotation(0);
	}

	private static void setupRace() {
		float[] f = new float[3];
		// Race index 0 starts a new championship. Any later race reuses the racers and roster from
		// the previous one.
		if (Career.raceIndex == 0) {
			racers = new RacerList(new PositionComparator(lapCount));
			playerRacer = new Kart();
			TrackData.getStartVectors(f);
			playerRacer.setPosition(f[0], 0, f[1]);
			playerRacer.typeId = 0;
			playerRacer.setLabel(PlayerNameForm.playerName);
			racers.addElement(playerRacer);
			playerRacer.setMeshIndex(Settings.selectedKart);
			roster = new RacerList(new TotalComparator());
			for (int i = 0; i < racers.size(); i++) {
				roster.addElement(racers.elementAt(i));
			}
			// AI riders go into the roster only, with labels RIDER_NAME_0 up to
			// RIDER_NAME_(riderCount - 2). They are not put into racers.
			for (int i = 0; i < riderCount - 1; i++) {
				AiRacer rider = new AiRacer();
				rider.setLabel(Application.strings.get(TextIds.gameTexts, "RIDER_NAME_" + i));
				roster.addElement(rider);
			}
			miniMap = new MiniMap(1, Environment.current);
			lapCount = RaceConfig.defaultLapCount;
		} else {
			for (int i = 0; i < racers.size(); i++) {
				SceneObject racer = (SceneObject) racers.elementAt(i);
				int rosterIndex = indexInRoster(racer);
				TrackData.getStartVectors(f);
				racer.setPosition(f[0], 0, f[1]);
				racer.lap = 0;
				racer.heading = 0;
				racer.waypointIndex = 0;
				racer.bestLapTime = 600000L;
				racer.lapTime = 0;
				racer.totalTime = 0;
				if (racer != playerRacer) {
					// Drag and mass both depend on this racer's roster position.
					racer.setDrag(Settings.getDrag(Settings
							.getDifficulty(rosterIndex, Career.raceIndex)));
					racer.setMass(Settings.getMass(Settings
							.getDifficulty(rosterIndex, Career.raceIndex)));
					((AiRacer) racer).setStartOffset(f[2]);
				} else {
					playerRacer.setMeshIndex(Settings.selectedKart);
					((Kart) racer).resetFade();
				}
				racer.trackSegment = 5;
			}
			lapCount = RaceConfig.defaultLapCount;
			miniMap = new MiniMap(4, Environment.current);
		}
	}

	/**
	 * Pause the game immediately
	 */
	public final void pause() {
		m_paused = true;
	}

	/**
	 * Resume the game
	 */
	public final void resume() {
		m_paused = false;
	}

	public final boolean isPaused() {
		return m_paused;
	}

	/**
	 * Ends the race: its overlay is left, updates stop, and the main menu shows.
	 */
	public final void exit() {
		if (overlay != null) {
			overlay.leave();
		}
		overlay = null;
		fixedStepMode = false;
		Application.menu.show();
	}

	public final boolean isRacing() {
		return overlay != null;
	}

	public final void startRace() {
		// Mode 5 goes straight to the race screen. Every other mode passes through track selection
		// first.
		if (GameMode.current == 5) {
			this.setOverlay(new RaceScreen(trackIndex,1));
		} else {
			this.setOverlay(new TrackSelectScreen(trackIndex));
		}
	}

	/**
	 * Create a new game manager but don't load a track yet
	 */
	public GameManager() {
		// The constructed objects are discarded, so only the constructors' side effects matter
		// here.
		new Transform();
		new SceneSetup();
	}

	/**
	 * Create a new game manager and load a track
	 * 
	 */
	public GameManager(int track) {
		new Transform();
		new SceneSetup();
		try {
			CameraController.reset();
			CameraController.setMode(4);
			loadTrack(track);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void startTrack(int trackID) {
		trackIndex = trackID;
		try {
			// disable updates to the race
			pause();

			loadTrack(trackIndex);

			// close any open menu
			Menu.setCurrent(null);
			
			// loadTrack catches its own failures, so this resume is reached even when loading
			// failed.
			resume();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Switch the currently active overlay
	 * 
	 * @param overlay
	 *            the overlay to set as active
	 */
	public final void setOverlay(Overlay overlay) {
		// overlay must not be null. The old overlay is hidden before the new one is shown.
		if (this.overlay != null) {
			this.overlay.leave();
		}

		overlay.enter();
		this.overlay = overlay;
	}

	/** Updates the game simulation */
	public final boolean update(float time) {
		// A paused game returns false. With physics display off it returns true but does not
		// simulate.
		if (m_paused) {
			return false;
		}
		if (!DebugConsole.showPhysics) {
			return true;
		}

		// The float comparison runs ceil(speedFactor) steps of the same time. For example, 1.0
		// gives 1 step and 2.5 gives 3 steps.
		for (int i = 0; i < speedFactor; i++) {
			if (GameMode.current != 1) {
				racers.sort();
			}
			for (int j = 0; j < racers.size(); j++) {
				SceneObject racer = (SceneObject) racers.elementAt(j);
				if (fixedStepMode) {
					// The step is converted to whole milliseconds, so 0.0333 s becomes 33.
					racer.addTime((long) (time * 1000.0F));
				}
				racer.step(time);
			}
		}

		// update the active overlay
		if (overlay != null) {
			overlay.update(time);
		}

		CameraController.update(time);

		return true;
	}

	public static void pauseAndOpenMenu(){
		Application.gameManager.pause();
		Menu.setCurrent(new PauseMenu());
	}
	
	/*
	 * Save the state of the game to the record store
	 */
	public static void save() {
		RecordStore store = null;
		try {
			ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			DataOutputStream dataStream = new DataOutputStream(byteStream);
			// State is serialised in memory before the store is opened, so a failure here leaves
			// the existing record untouched.
			writeState(dataStream);

			// Write to the record store
			store = RecordStore.openRecordStore("GameState", true);
			byte[] bytes = byteStream.toByteArray();

			// write the array to the recordstore
			if (store.getNumRecords() != 0) {
				store.setRecord(1, bytes, 0, bytes.length);
			} else {
				store.addRecord(bytes, 0, bytes.length);
			}
			store.closeRecordStore();

			Settings.save();
		} catch (Exception e) {
			Log.write(1, "game not saved: " + e);
			closeStore(store);
		}
	}

	public static boolean hasSave() {
		boolean returnVal = false;
		try {
			// Opening with create set to false throws when no store exists, and the catch turns
			// that into false.
			RecordStore store = RecordStore.openRecordStore("GameState", false);
			if (store != null && store.getNumRecords() != 0) {
				returnVal = true;
			}
			store.closeRecordStore();
		} catch (Exception e) {
		}
		return returnVal;
	}

	/** Lets go of a store that a failure left open; one already closed is left as it is. */
	static void closeStore(RecordStore store) {
		try {
			store.closeRecordStore();
		} catch (Exception e) {
		}
	}

	public static void deleteSave() {
		try {
			RecordStore.deleteRecordStore("GameState");
		} catch (Exception e) {
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	// / RENDERING
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * Call this method to render everything
	 */
	public final void render() {
		try {
			Graphics3D g = Graphics3D.getInstance();

			g.setCamera(CameraController.getCamera(), CameraController.getCameraTransform());
			g.bindTarget(Renderer.getGraphics(), true,
					0);

			//clear the current drawing canvas based on the background mode
			if (DisplayConfig.backgroundMode == 0) {
				s_bg.setColor(currentTrack.backgroundColor);
				s_bg.setImage(null);
				// Modes 0, 2 and 3 clear the frame. Any other mode draws over the previous
				// contents.
				g.clear(s_bg);
			} else if (DisplayConfig.backgroundMode == 2) {
				s_bg.setImage(Assets.backgroundImage);
				s_bg.setImageMode(Background.REPEAT,
						Background.BORDER);
				g.clear(s_bg);

			} else if (DisplayConfig.backgroundMode == 3) {
				s_bg.setColor(currentTrack.backgroundColor);
				s_bg.setImage(Assets.backgroundImage);
				s_bg.setImageMode(Background.REPEAT,
						Background.BORDER);
				// The crop scrolls horizontally with the camera. For example, a rotation of 30
				// starts the crop at x = 120.
				s_bg.setCrop((int) (4.0F * CameraController.getRotation()), 0,
						Application.screenWidth, 320);
				g.clear(s_bg);
			}

			if (Application.screenConfig.mode != 3) {
				g.setViewport(0, 0, Application.screenWidth, Application.screenHeight);
			}

			// draw the track, the racers and the effects
			if (DebugConsole.showScene) {
				currentTrack.render(g);
				for (int i = 0; i < racers.size(); i++) {
					SceneObject racer = (SceneObject) racers.elementAt(i);
					// The player's own kart is skipped when the camera is in mode 1.
					if (racer != playerRacer
							|| CameraController.getMode() != 1) {
						racer.render(g);
					}
				}
				EffectList.active.sort();
				for (int i = 0; i < EffectList.active.size(); i++) {
					Effect effect = (Effect) EffectList.active.elementAt(i);
					effect.render(g);
				}
			}
			// The 3D target is released before any 2D Painter drawing to the same graphics.
			g.releaseTarget();

			// draw the overlay
			if (DebugConsole.showHud) {
				if (!Application.getGameManager().m_paused) {
					if (null != miniMap && DebugConsole.showMap) {
						miniMap.update();
					}
					// This is called on every rendered frame until the player passes waypoint 8 of
					// lap 0.
					if (playerRacer.lap == 0 && playerRacer.waypointIndex < 8)
						Sound.playStart();
				}

				if (Application.getGameManager().m_paused) {
					Renderer.setColor(0);
					// Drawing black lines on every second row dims the paused frame.
					for (int y = 0; y < Application.screenHeight; y += 2) {
						Renderer.drawLine(0, y,
								Application.screenWidth, y);
					}
				}

				if (!Application.getGameManager().m_paused) {
					if (!backPressed)
						Renderer.drawImage(Assets.pauseButton, Application.screenWidth,
								Application.screenHeight, 40);
					else
						Renderer.drawImage(Assets.pauseButtonPressed, Application.screenWidth,
								Application.screenHeight, 40);
				}

				if (Application.touchScreen) {
					if (leftButtonPressed) {
						// These positions must match the hit boxes in onPointerPressed: left at
						// (12,140), right ending at screenWidth - 12, accelerate at (78,220).
						Renderer.drawImage(Assets.leftButton[1], 12, 140,
								20);
					} else {
						Renderer.drawImage(Assets.leftButton[0], 12, 140,
								20);
					}
					if (rightButtonPressed) {
						Renderer.drawImage(Assets.rightButton[1],
								Application.screenWidth - 12, 140, 24);
					} else {
						Renderer.drawImage(Assets.rightButton[0],
								Application.screenWidth - 12, 140, 24);
					}
					if (accelButtonPressed) {
						Renderer.drawImage(Assets.accelButton[1], 78, 220,
								20);
					} else {
						Renderer.drawImage(Assets.accelButton[0], 78, 220,
								20);
					}
				}
			}

			// draw any weather effects
			if (!currentTrack.enableRain && !currentTrack.enableSnow) {
			} else if (TextIds.effectsEnabled) {
				Application.weather.update(Application.frameTime);
				Application.weather.render();
			}

			if (overlay != null && DebugConsole.showHud) {
				overlay.tick();
			}

			// Update the debug information
			DebugConsole.drawDebugInfo();
		} catch (Exception e) {
			// A failure between bind and release must not leave the target bound for every later
			// frame.
			Graphics3D.getInstance().releaseTarget();
		}
	}

	public final void onPointerPressed(PointerEvent event) {
		try{
		if (event.pressed) {
			if (null == Menu.getCurrent()) {
				// The pause button occupies the bottom-right corner, sized by its image.
				if (event.y > (Application.screenHeight - Assets.pauseButton.getHeight())
						&& event.x > (Application.screenWidth - Assets.pauseButton
								.getWidth())) {
					backPressed = true;
				}

			}

			int yTop = 140;
			int yBottom = yTop + Assets.leftButton[0].getHeight();
			int xLeft = 12;
			int xRight = xLeft + Assets.leftButton[0].getWidth();
			// The edges count as part of the hit box.
			if (event.y >= yTop && event.y <= yBottom && event.x >= xLeft
					&& event.x <= xRight) {
				leftButtonPressed = true;
			}

			xLeft = Application.screenWidth - 12 - Assets.rightButton[0].getWidth();
			xRight = xLeft + Assets.rightButton[0].getWidth();
			if (event.y >= yTop && event.y <= yBottom && event.x >= xLeft
					&& event.x <= xRight) {
				rightButtonPressed = true;
			}

			yTop = 220;
			yBottom = yTop + Assets.accelButton[0].getHeight();
			xLeft = 78;
			xRight = xLeft + Assets.accelButton[0].getWidth();

			if (event.y >= yTop && event.y <= yBottom && event.x >= xLeft
					&& event.x <= xRight)
				accelButtonPressed = true;

		} else {
			if (null == Menu.getCurrent()) {
				// The pause menu opens only if the press also started on the pause button. The
				// early return skips the overlay and leaves the button flags as they are.
				if (backPressed
						&& event.y > (Application.screenHeight - Assets.pauseButton
								.getHeight())
						&& event.x > (Application.screenWidth - Assets.pauseButton
								.getWidth())) {
					backPressed = false;
					pause();
					Menu.setCurrent(new PauseMenu());
					return;
				}
			}

			if (null != overlay)
				overlay.onKey(Menu.KEY_FIRE);

			// Any other release clears all held buttons at once, even with several fingers down.
			rightButtonPressed = false;
			leftButtonPressed = false;
			accelButtonPressed = false;
			backPressed = false;
			}
		}
		catch(Exception e){}
	}

	/**
	 * Process a key event and dispatch it to interested objects
	 */
	public final void onKeyEvent(KeyEvent event) {
		if (event.pressed) {
			// Key code 6 never arms backPressed.
			if (event.keyCode != 6) {
				if (Menu.getCurrent() == null) {
					if (event.keyCode == Application.backKey) {
						backPressed = true;
					}
				}
			}

		} else {

			if (Menu.getCurrent() == null) {
				// A release of the back key alone opens the pause menu. No matching press is
				// required.
				if (event.keyCode == Application.backKey) {
					backPressed = false;
					pause();
					Menu.setCurrent(new PauseMenu());
					return;
				}
			}
			
			// pass event to overlays
			if (overlay != null) {
				// Only releases reach the overlay. Presses are not forwarded.
				overlay.onKey(event.keyCode);
			}
				}
			}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Generic erasure makes this cast unchecked, so checked exceptions pass through. Callers
		// write "throw sneakyThrow(e)" so the compiler sees the method end.
		throw (T) thrown;
	}
		}
