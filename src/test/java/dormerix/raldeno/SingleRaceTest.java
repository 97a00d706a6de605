/*
 * Runs single races end to end and checks the parts they rely on. These are track and weather
 * choice, track file loading including a broken finish line and short reads, where the path places
 * a point, lap time adding, and the results sorting.
 */
package dormerix.raldeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;

import dormerix.gui.Screen;

public class SingleRaceTest extends GameHarness {
	@Test
	public void aSingleRaceEndsInTheResultsTable() throws Exception {
		start();
		// Menu item 0 sets mode 1 and puts up no page; left and right change the track before fire
		// starts it.
		chooseMode(0);
		assertEquals(1, GameMode.current);
		assertNull(screen());
		key(Screen.KEY_RIGHT);
		assertEquals(1, GameManager.trackIndex);
		key(Screen.KEY_LEFT);
		key(Screen.KEY_FIRE);
		assertEquals(0, GameManager.trackIndex);
		drive(false);
		ResultsTable table = (ResultsTable) screen();
		assertEquals(GameManager.lapCount, player().lap);
		assertEquals(12, table.names.size());
		assertTrue(table.names.contains("PLAYER"));
		// The results table has all twelve racers, with their times in ascending string order.
		for (int i = 1; i < 12; i++) {
			assertTrue(((String) table.times.elementAt(i - 1)).compareTo((String) table.times.elementAt(i)) <= 0);
		}
		frames(31);
		key(Screen.KEY_FIRE);
		assertSame(Application.menu, screen());
	}

	@Test
	public void theWeatherIsTheChosenTracks() throws Exception {
		start();
		chooseMode(0);
		key(Screen.KEY_RIGHT);
		key(Screen.KEY_RIGHT);
		// Weather follows the highlighted track: track 2 gives type 2, track 4 type 1, and
		// returning to track 0 gives type 0.
		assertEquals(2, Application.weather.type);
		key(Screen.KEY_RIGHT);
		key(Screen.KEY_RIGHT);
		key(Screen.KEY_FIRE);
		assertEquals(4, GameManager.trackIndex);
		assertEquals(1, Application.weather.type);
		Application.gameManager.exit();
		chooseMode(0);
		for (int i = 0; i < 4; i++) {
			key(Screen.KEY_LEFT);
		}
		assertEquals(0, Application.weather.type);
	}

	@Test
	public void aMalformedFinishLineFallsBackToTheLastSegment() throws Exception {
		start();
		TrackData track = TrackData.load(new DataInputStream(getClass().getResourceAsStream("/nepal_1.be")));
		assertEquals(100, track.finishLineTrackId);
		assertEquals(9, track.checkpoints.size());
		Checkpoint last = (Checkpoint) track.checkpoints.elementAt(8);
		assertEquals(100, last.trackId);
		assertTrue(last.bestTime < last.worstTime);
		// a stream that hands over a few bytes a read gives the same track
		TrackData chunked = TrackData.load(new DataInputStream(new java.io.FilterInputStream(getClass().getResourceAsStream("/nepal_1.be")) {
			public int read(byte[] b, int off, int len) throws java.io.IOException {
				return super.read(b, off, Math.min(len, 3));
			}
		}));
		assertEquals(100, chunked.finishLineTrackId);
		assertEquals(9, chunked.checkpoints.size());
		byte[] data = readAll("/nepal_1.be");
		// ISO-8859-1 maps each byte to one char and back, so the string replace edits the file's
		// bytes one for one. It corrupts the finish line's digits, and the loader must then fall
		// back to the last segment index.
		String file = new String(data, "ISO-8859-1").replace("FinishLineTrackID\0\0\0\003100", "FinishLineTrackID\0\0\0\0031x0");
		TrackData broken = TrackData.load(new DataInputStream(new java.io.ByteArrayInputStream(file.getBytes("ISO-8859-1"))));
		assertEquals(broken.environment.segments.size() - 1, broken.finishLineTrackId);
	}

	@Test
	public void thePathKnowsWhereAPointLies() throws Exception {
		start();
		TrackData track = TrackData.load(new DataInputStream(getClass().getResourceAsStream("/nepal_1.be")));
		TrackPath path = track.path;
		assertEquals(0, path.segmentAt(-4.5F, 0));
		// Across the road at x -4.5, z from -9 to 9 maps to 0 through 1, and the middle gives 0.5.
		assertEquals(0.5F, TrackPath.roadPositionAt(0, -4.5F, 0), 0.001F);
		assertEquals(0.0F, TrackPath.roadPositionAt(0, -4.5F, -9), 0.001F);
		assertEquals(1.0F, TrackPath.roadPositionAt(0, -4.5F, 9), 0.001F);
		assertEquals(-1.0F, TrackPath.sample(0, 0), 0.001F);
		assertEquals(0.0F, TrackPath.sample(90, 0), 0.001F);
		// The same move can be blocked or not depending on the last argument.
		assertTrue(path.blocked(-4.5F, -6, -4.5F, -8, true));
		assertTrue(!path.blocked(-4.5F, -6, -4.5F, -8, false));
		assertTrue(path.blocked(-4.5F, 6, -4.5F, 8, false));
		assertTrue(!path.blocked(-4.5F, 0, -6.5F, 1, true) && !path.blocked(-4.5F, 0, -6.5F, 1, false));
	}

	@Test
	public void aLapAddsToTheTotalAndKeepsTheBest() {
		Kart kart = new Kart();
		kart.reset();
		kart.addTime(900);
		// The three completions leave lap at 2, so the count starts one below zero after reset.
		// The total is 900 + 5000 + 4000 = 9900, and the best lap stays 900.
		kart.completeLap();
		kart.addTime(5000);
		kart.completeLap();
		kart.addTime(4000);
		kart.completeLap();
		assertEquals(2, kart.lap);
		assertEquals(9900, kart.getTotalTime());
		assertEquals(900, kart.bestLapTime);
	}

	@Test
	public void theRidersAreSpreadOverTheFinishTimesAndSorted() throws Exception {
		start();
		Application.gameManager.startTrack(0);
		RaceResultsScreen.buildResults();
		Checkpoint last = (Checkpoint) GameManager.currentTrack.checkpoints.lastElement();
		RacerList results = RaceResultsScreen.results;
		assertEquals(12, results.size());
		// The AI racers' times spread from ten times the last checkpoint's best time down in
		// elevenths of the best-to-worst range. A player at the midpoint of the two sorts into
		// index 6.
		assertEquals(last.bestTime * 10L, ((SceneObject) results.elementAt(1)).totalTime);
		assertEquals(last.worstTime * 10L - (last.worstTime - last.bestTime) * 10L / 11,
				((SceneObject) results.elementAt(11)).totalTime, 10);
		player().totalTime = (last.bestTime + last.worstTime) * 5L;
		results.sort();
		assertEquals(6, results.indexOf(player()));
	}

	static byte[] readAll(String path) throws Exception {
		java.io.InputStream in = SingleRaceTest.class.getResourceAsStream(path);
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		// Reads one byte at a time until read returns -1 at the end of the stream.
		for (int b; (b = in.read()) != -1;) {
			out.write(b);
		}
		return out.toByteArray();
	}
}
