/*
 * Checks pausing during a race: the back key, pauseApp and the touch corner each bring up the
 * pause menu, and the race freezes while paused. It also checks the touch steering and accelerate
 * areas, the save made when a championship race is abandoned, and the options set from the pause
 * menu taking effect in the race.
 */
package dormerix.raldeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dormerix.gui.Screen;

public class PauseTest extends GameHarness {
	static void startSingleRace() throws Exception {
		start();
		chooseMode(0);
		// Fire starts the first track. Holding accelerate for 30 frames, one second at the
		// harness's frame time, gets the kart moving.
		key(Screen.KEY_FIRE);
		app.onKey(Screen.KEY_UP, true);
		frames(30);
		app.onKey(Screen.KEY_UP, false);
	}

	static void openItem(int item) {
		for (int i = 0; i < item; i++) {
			key(Screen.KEY_DOWN);
		}
		key(Screen.KEY_FIRE);
	}

	@Test
	public void theBackKeyPausesAndResumeGoesOn() throws Exception {
		startSingleRace();
		key(Application.backKey);
		assertTrue(screen() instanceof PauseMenu);
		assertTrue(Application.gameManager.isPaused());
		float[] where = (float[]) player().getPosition().clone();
		frames(10);
		assertEquals(where[0], player().getPosition()[0], 0);
		// While paused, frames leave the kart in place and update reports false; resuming from
		// item 0 lets it move again.
		assertFalse(Application.gameManager.update(0.1F));
		openItem(0);
		assertEquals(null, screen());
		frames(10);
		assertNotEquals(where[0], player().getPosition()[0], 0.01);
	}

	@Test
	public void theTouchButtonsSteerAccelerateAndPause() throws Exception {
		startSingleRace();
		app.onPointer(13, 141, true);
		app.onPointer(80, 222, true);
		assertTrue(Application.isTurningLeft() && Application.isAccelerating());
		// Releasing the accelerate touch also clears the left steer that is still held, so a
		// single release lets go of both.
		app.onPointer(80, 222, false);
		assertFalse(Application.isTurningLeft() || Application.isAccelerating());
		app.onPointer(Application.screenWidth - 14, 141, true);
		assertTrue(Application.isTurningRight());
		app.onPointer(Application.screenWidth - 14, 141, false);
		app.onPointer(Application.screenWidth - 2, Application.screenHeight - 2, true);
		assertEquals(null, screen());
		// The pause happens on the release of the bottom-right corner, not on the press.
		app.onPointer(Application.screenWidth - 2, Application.screenHeight - 2, false);
		assertTrue(screen() instanceof PauseMenu);
		assertTrue(Application.gameManager.isPaused());
	}

	@Test
	public void leavingAChampionshipRaceSavesIt() throws Exception {
		start();
		chooseMode(2);
		key(Screen.KEY_SOFT_LEFT);
		key(Screen.KEY_FIRE);
		assertTrue(Application.gameManager.isRacing());
		key(Application.backKey);
		openItem(3);
		assertTrue(screen() instanceof AbortGameDialog);
		// The right soft key backs out of the abort dialog; on the second try the left soft key
		// confirms it, returning to the menu with the championship saved.
		key(Screen.KEY_SOFT_RIGHT);
		assertTrue(screen() instanceof PauseMenu);
		openItem(3);
		key(Screen.KEY_SOFT_LEFT);
		assertSame(Application.menu, screen());
		assertFalse(Application.gameManager.isRacing());
		assertTrue(GameManager.hasSave());
	}

	@Test
	public void helpAndOptionsReturnToThePauseMenuAndOptionsChangeTheRace() throws Exception {
		startSingleRace();
		app.pauseApp();
		assertTrue(screen() instanceof PauseMenu);
		openItem(1);
		assertTrue(screen() instanceof HelpScreen);
		key(Screen.KEY_SOFT_RIGHT);
		openItem(2);
		assertTrue(screen() instanceof TextIds);
		openItem(1);
		assertFalse(TextIds.dynamicSpeed);
		key(Screen.KEY_SOFT_RIGHT);
		assertTrue(screen() instanceof PauseMenu);
		openItem(0);
		// With dynamic speed off, the speed on slow ground stays at the speed it was set to;
		// turned back on, the ground changes it.
		assertEquals(-2.8F, onSlowGround(), 0.001F);
		key(Application.backKey);
		openItem(2);
		openItem(1);
		assertTrue(TextIds.dynamicSpeed);
		key(Screen.KEY_SOFT_RIGHT);
		openItem(0);
		assertTrue(onSlowGround() > -2.79F);
	}

	/** The kart's speed after two frames at full speed on the slowed ground of track 0. */
	static float onSlowGround() {
		Kart kart = player();
		PathPoint point = TrackPath.getPoint(12);
		// Places the kart half a unit past path point 12, facing 180 degrees with a fixed speed,
		// so both calls start from the same state.
		kart.setPosition(point.coords[0], 0, point.coords[2] + 0.5F);
		kart.setWaypointIndex(12);
		kart.heading = 180;
		kart.speed = -2.8F;
		app.onKey(Screen.KEY_UP, true);
		frames(2);
		app.onKey(Screen.KEY_UP, false);
		return kart.speed;
	}
}
