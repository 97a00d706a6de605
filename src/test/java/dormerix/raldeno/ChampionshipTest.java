/*
 * Plays championship flows through the real game. It types a name on the on-screen keyboard,
 * races, and checks the points and the career index. It also restarts from the save, round-trips
 * the roster through the record store, and finishes the career at the trophy.
 */
package dormerix.raldeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import dormerix.gui.Screen;
import dormerix.ui.Component;

public class ChampionshipTest extends GameHarness {
	/** Types on the on-screen keyboard with the cursor keys; the cursor starts at A. */
	static void type(int[] moves) {
		for (int i = 0; i < moves.length; i++) {
			key(moves[i]);
		}
	}

	static final int UP = Screen.KEY_UP, DOWN = Screen.KEY_DOWN, LEFT = Screen.KEY_LEFT,
			RIGHT = Screen.KEY_RIGHT, FIRE = Screen.KEY_FIRE;

	@Test
	public void aChampionshipRaceScoresAndIsSavedForTheNextSession() throws Exception {
		start();
		chooseMode(2);
		assertTrue(screen() instanceof PlayerNameForm);
		// the delete cell first (it clears "PLAYER"), then A, N, A
		type(new int[] { UP, LEFT, FIRE, RIGHT, DOWN, FIRE, DOWN, LEFT, FIRE, UP, RIGHT, FIRE });
		key(Screen.KEY_SOFT_LEFT);
		assertEquals("ANA", PlayerNameForm.playerName);
		assertTrue(screen() instanceof CareerScreen);
		key(FIRE);
		assertEquals(0, GameManager.trackIndex);
		drive(false);
		assertTrue(screen() instanceof ResultsTable);
		// The player's place in the sorted results picks its entry in the points table, and the
		// player's points must match that entry after one race.
		int place = RaceResultsScreen.results.indexOf(player());
		assertEquals(12, GameManager.roster.size());
		assertEquals(ResultTimes.points[place], player().points);
		frames(31);
		key(FIRE);
		assertTrue(screen() instanceof CareerScreen);
		assertEquals(ResultTimes.points[place], Career.points);
		assertEquals(1, Career.raceIndex);

		// the game is left and started again: the championship goes on from its save
		Vector before = labels(GameManager.roster);
		// Clearing the in-memory championship state means the checks after chooseMode can only
		// pass if that state is read back from the save.
		GameManager.roster = null;
		GameManager.racers = null;
		GameManager.lapCount = 0;
		Career.raceIndex = 0;
		PlayerNameForm.playerName = null;
		Application.menu = new GameMode();
		Application.gameManager.exit();
		chooseMode(2);
		assertTrue(screen() instanceof CareerScreen);
		assertEquals(before, labels(GameManager.roster));
		assertEquals(1, Career.raceIndex);
		assertEquals("ANA", PlayerNameForm.playerName);
		// The player kart must be the very object stored in the roster at its own index, not a
		// copy that holds equal values.
		assertSame(player(), GameManager.roster.elementAt(GameManager.indexInRoster(player())));
		key(FIRE);
		assertEquals(1, GameManager.trackIndex);
		drive(false);
		// Full-speed driving completes the default number of laps, and the career moves on to its
		// third race.
		assertEquals(RaceConfig.defaultLapCount, player().lap);
		assertEquals(2, Career.raceIndex);
	}

	/**
	 * Turns each racer into a label=points string, so two rosters can be compared by value after a
	 * load has built new objects; a racer labelled ANA with 25 points gives "ANA=25".
	 */
	static Vector labels(Vector racers) {
		Vector labels = new Vector();
		for (int i = 0; i < racers.size(); i++) {
			SceneObject racer = (SceneObject) racers.elementAt(i);
			labels.addElement(racer.getLabel() + "=" + racer.points);
		}
		return labels;
	}

	/**
	 * The delete cell empties the default name, so confirming an empty name brings up an alert.
	 * Dismissing the alert with fire returns to the same form object.
	 */
	@Test
	public void anEmptyNameIsRefused() throws Exception {
		start();
		chooseMode(2);
		PlayerNameForm form = (PlayerNameForm) screen();
		type(new int[] { UP, LEFT, FIRE });
		key(Screen.KEY_SOFT_LEFT);
		assertTrue(screen() instanceof AlertPage);
		key(FIRE);
		assertSame(form, screen());
	}

	@Test
	public void theKeyboardTypesAtMostSevenLettersAndDeletes() throws Exception {
		start();
		chooseMode(2);
		PlayerNameForm form = (PlayerNameForm) screen();
		// Two fires on A give "PLAYERA" because the text stops at seven letters; the delete cell
		// then removes one letter.
		type(new int[] { FIRE, FIRE });
		assertEquals("PLAYERA", form.text);
		type(new int[] { UP, LEFT, FIRE });
		assertEquals("PLAYER", form.text);
		Component b = form.findComponent(1001);
		// Pressing and releasing one pixel inside the key's top-left corner lands within contains,
		// so the release types that key, B.
		app.onPointer(b.x + 1, b.y + 1, true);
		app.onPointer(b.x + 1, b.y + 1, false);
		assertEquals("PLAYERB", form.text);
		Thread.sleep(450);
		// Even after a pause, a second tap leaves the text at seven letters.
		app.onPointer(b.x + 1, b.y + 1, true);
		app.onPointer(b.x + 1, b.y + 1, false);
		assertEquals("PLAYERB", form.text);
		key(Screen.KEY_SOFT_LEFT);
		assertEquals("PLAYERB", PlayerNameForm.playerName);
	}

	/**
	 * Mode 3 and the name are set directly, without going through the menus. The racer at roster
	 * index 4 finishes first and the player second, twice, so the roster is reordered by points:
	 * that racer moves to index 0 and the player to index 1.
	 */
	@Test
	public void pointsAddUpAndOrderTheRoster() throws Exception {
		start();
		GameMode.current = 3;
		PlayerNameForm.playerName = "ANA";
		Application.gameManager.startTrack(0);
		Vector order = new Vector();
		order.addElement(((SceneObject) GameManager.roster.elementAt(4)).getLabel());
		order.addElement("ANA");
		GameManager.addResults(order);
		GameManager.addResults(order);
		assertEquals(2 * ResultTimes.points[0], ((SceneObject) GameManager.roster.elementAt(0)).points);
		assertEquals(2 * ResultTimes.points[1], player().points);
		assertEquals(1, GameManager.indexInRoster(player()));

		GameManager.save();
		GameManager.load();
		assertEquals(2 * ResultTimes.points[1], player().points);
		// After a load, the roster's leader is an AI racer, and the racers vector holds only the
		// player.
		assertTrue(GameManager.roster.elementAt(0) instanceof AiRacer);
		assertEquals(1, GameManager.racers.size());
		assertSame(player(), GameManager.racers.elementAt(0));
		assertEquals(1, GameManager.indexInRoster(player()));

		// a save that can't be read is let go, so that it can be deleted
		RecordStore store = RecordStore.openRecordStore("GameState", true);
		// Overwrites the first record with four bytes that load must reject by throwing;
		// deleteSave must still remove the save afterwards.
		store.setRecord(1, new byte[] { 0, 0, 0, 1 }, 0, 4);
		store.closeRecordStore();
		try {
			GameManager.load();
			fail();
		} catch (Exception e) {
		}
		GameManager.deleteSave();
		assertFalse(GameManager.hasSave());
	}

	@Test
	public void afterTheTwelfthRaceTheCareerEndsWithTheTrophy() throws Exception {
		start();
		GameMode.current = 3;
		PlayerNameForm.playerName = "ANA";
		Application.gameManager.startTrack(0);
		// With the index on the last race, next leaves it at 11 and the career counts as complete.
		Career.raceIndex = 11;
		Career.next();
		assertEquals(11, Career.raceIndex);
		assertTrue(Career.isComplete());
		GameManager.save();
		CareerScreen career = new CareerScreen();
		Screen.setCurrent(career);
		// Fire on the completed career shows the trophy, deletes the save and resets the race
		// index; the left soft key then goes back to the main menu.
		key(FIRE);
		assertTrue(screen() instanceof TrophyScreen);
		assertFalse(GameManager.hasSave());
		assertEquals(0, Career.raceIndex);
		key(Screen.KEY_SOFT_LEFT);
		assertSame(Application.menu, screen());
	}
}
