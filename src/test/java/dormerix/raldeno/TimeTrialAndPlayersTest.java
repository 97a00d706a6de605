/*
 * Checks two result screens: the time-trial page, showing this run's time beside the best, and the
 * hot-seat table of player times. Some tests drive a race from the menu; others set
 * GameMode.current, player().totalTime and track 0 and enter the screen directly. All of them work
 * on static state of Application and GameMode, and each begins with start().
 */
package dormerix.raldeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dormerix.gui.Screen;

public class TimeTrialAndPlayersTest extends GameHarness {
	@Test
	public void aTimeTrialShowsThisTimeAndTheBest() throws Exception {
		start();
		chooseMode(3);
		assertEquals(5, GameMode.current);
		assertNull(screen());
		drive(false);
		LapTimePage page = (LapTimePage) screen();
		assertEquals(TimeFormat.format(player().totalTime), page.lines[1]);
		// On a first run the best time equals this run's time.
		assertEquals(page.lines[1], page.lines[3]);
		frames(31);
		key(Screen.KEY_FIRE);
		assertSame(Application.menu, screen());
	}

	@Test
	public void theBestTimeIsTheLowestSoFar() throws Exception {
		start();
		GameMode.current = 5;
		Application.gameManager.startTrack(0);
		player().totalTime = 50000;
		new TimeTrialResultScreen().enter();
		player().totalTime = 60000;
		new TimeTrialResultScreen().enter();
		// After 50000 and then 60000, the best stays at the lower 50000; a later 40000 replaces
		// it.
		assertEquals(TimeFormat.format(50000), ((LapTimePage) screen()).lines[3]);
		player().totalTime = 40000;
		new TimeTrialResultScreen().enter();
		assertEquals(TimeFormat.format(40000), ((LapTimePage) screen()).lines[3]);
	}

	@Test
	public void hotSeatPlayersTakeTurnsInOneList() throws Exception {
		start();
		for (int turn = 1; turn <= 2; turn++) {
			chooseMode(turn == 1 ? 1 : 0); // the menu stays on the item chosen last
			assertEquals(2, GameMode.current);
			key(Screen.KEY_FIRE);
			drive(false);
			ResultsTable table = (ResultsTable) screen();
			assertEquals(RaceConfig.maxEntries, table.names.size());
			// On turn n, that player sits at row n-1, and the next player follows with time "...",
			// since that player has not driven yet.
			assertEquals("PLAYER " + turn, table.names.elementAt(turn - 1));
			assertEquals("PLAYER " + (turn + 1), table.names.elementAt(turn));
			assertEquals("...", table.times.elementAt(turn));
			frames(31);
			key(Screen.KEY_FIRE);
			assertSame(Application.menu, screen());
		}
	}

	@Test
	public void thePlayersListIsOrderedByTimeAndStartsAgainWhenFull() throws Exception {
		start();
		GameMode.current = 2;
		long[] times = new long[] { 70000, 50000, 60000, 65000 };
		for (int i = 0; i < times.length; i++) {
			Application.gameManager.startTrack(0);
			player().totalTime = times[i];
			new PlayerListScreen().enter();
		}
		ResultsTable table = (ResultsTable) screen();
		// Players 1 to 4 drove 70000, 50000, 60000 and 65000, so sorting by time gives the order
		// 2, 3, 4, 1.
		assertEquals("PLAYER 2", table.names.elementAt(0));
		assertEquals("PLAYER 3", table.names.elementAt(1));
		assertEquals("PLAYER 4", table.names.elementAt(2));
		assertEquals("PLAYER 1", table.names.elementAt(3));
		Application.menu = new GameMode();
		Application.gameManager.exit();
		chooseMode(1);
		// After the fourth entry, choosing the hot-seat mode again gives an empty list and goes
		// straight into a race.
		assertEquals(0, PlayerListScreen.entryCount);
		assertTrue(Application.gameManager.isRacing());
	}
}
