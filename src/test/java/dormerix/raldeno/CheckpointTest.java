/*
 * Checks the checkpoint timing against its limit. A slowly driven race ends in game over, offering
 * a retry on the same track or the results with the player disqualified. A time exactly at the
 * limit passes, while one unit later fails.
 */
package dormerix.raldeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dormerix.gui.Screen;

public class CheckpointTest extends GameHarness {
	@Test
	public void aLateCheckpointEndsInGameOverWithRetryOrResults() throws Exception {
		start();
		chooseMode(0);
		key(Screen.KEY_RIGHT);
		key(Screen.KEY_FIRE);
		// Accelerating only a third of the time makes the player too slow for a checkpoint.
		drive(true);
		assertTrue(screen() instanceof GameOverScreen);
		assertEquals(9899901, player().totalTime);
		key(Screen.KEY_SOFT_LEFT);
		assertNull(screen());
		assertEquals(1, GameManager.trackIndex);
		key(Screen.KEY_FIRE);
		assertEquals(-1, player().lap);
		drive(true);
		key(Screen.KEY_SOFT_RIGHT);
		ResultsTable table = (ResultsTable) screen();
		assertEquals(Application.strings.get(Texts.current, "ID_DISQUALIFIED"), table.times.lastElement());
		assertEquals("PLAYER", table.names.lastElement());
	}

	@Test
	public void aCheckpointIsPassedInTimeAndMissedWhenLate() throws Exception {
		start();
		GameMode.current = 1;
		// The limit is worstTime × 10 in the kart's time units, and it is inclusive: late 0 sits
		// exactly on it and passes, while late 1 goes one unit over and ends in game over.
		for (int late = 0; late <= 1; late++) {
			RaceScreen race = new RaceScreen(0, 1);
			Application.gameManager.setOverlay(race);
			Checkpoint first = (Checkpoint) GameManager.currentTrack.checkpoints.elementAt(0);
			TrackEntry entry = (TrackEntry) GameManager.currentTrack.environment.segments.elementAt(1);
			assertEquals(first.trackId, entry.id);
			Kart kart = player();
			kart.lap = 0;
			kart.trackSegment = GameManager.currentTrack.path.segmentAt(entry.x, entry.z);
			// Setting the waypoint one behind the kart's segment makes this update cross into the
			// checkpoint's segment, which then sets the waypoint to match.
			kart.setWaypointIndex(kart.trackSegment - 1);
			kart.addTime(first.worstTime * 10L + late);
			race.update(0.03F);
			assertEquals(late == 1, screen() instanceof GameOverScreen);
			assertEquals(kart.trackSegment, kart.waypointIndex);
		}
	}
}
