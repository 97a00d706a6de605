/*
 * Types cheat codes as key presses and checks their effects: physics and scene switches, level and
 * upgrade, an extra lap, credits, a fourth digit, and digits typed before the star.
 */
package dormerix.raldeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class DebugConsoleTest extends GameHarness {
	static void type(String keys) {
		for (int i = 0; i < keys.length(); i++) {
			key(keys.charAt(i));
		}
	}

	/**
	 * Puts back the switches and the upgrade after each test, so a code left half typed or a flag
	 * turned off does not leak into the next test.
	 */
	@After
	public void clear() {
		key('*');
		DebugConsole.showScene = true;
		DebugConsole.showPhysics = true;
		Settings.upgrade(Settings.selectedKart, 0);
	}

	@Test
	public void codesTypedInARaceActOnTheRace() throws Exception {
		PauseTest.startSingleRace();
		// With physics off, holding accelerate for ten frames must not move the kart; after "#"
		// turns physics back on, it must.
		type("*102#");
		assertFalse(DebugConsole.showPhysics);
		float[] where = (float[]) player().getPosition().clone();
		app.onKey(dormerix.gui.Screen.KEY_UP, true);
		frames(10);
		assertEquals(where[0], player().getPosition()[0], 0);
		assertEquals(where[2], player().getPosition()[2], 0);
		type("#");
		assertTrue(DebugConsole.showPhysics);
		frames(10);
		app.onKey(dormerix.gui.Screen.KEY_UP, false);
		assertTrue(where[2] != player().getPosition()[2] || where[0] != player().getPosition()[0]);

		type("*301#");
		assertEquals(1, Settings.level);
		assertEquals(1, Settings.upgrades[Settings.selectedKart]);

		int lap = player().lap;
		type("*888#");
		assertEquals(lap + 1, player().lap);
	}

	@Test
	public void partialCodesFourthDigitsAndStar() throws Exception {
		start();
		int credits = Settings.credits;
		// A single-digit code adds 5000 credits. An extra fourth digit still applies code 102, and
		// digits typed before the star are ignored.
		type("*3#");
		assertEquals(credits + 5000, Settings.credits);
		type("*1021#");
		assertFalse(DebugConsole.showScene);
		type("76*100#");
		assertTrue(DebugConsole.showScene);
	}
}
