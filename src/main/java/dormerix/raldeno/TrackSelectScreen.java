/*
 * Before a race, each tick draws the current track's name between arrows, with a fire prompt under
 * it. Left and right step the track index around the name list and reload that track. Fire or up
 * hands the overlay over to a RaceScreen for the track shown.
 */
package dormerix.raldeno;

import dormerix.gui.Screen;
import dormerix.text.TextRenderer;

/**
 * Before a race: names the track; left and right change it (not in a championship), fire starts
 * the race.
 */
public final class TrackSelectScreen implements Overlay {
	private int track;

	public TrackSelectScreen(int track) {
		this.track = track;
	}

	public void enter() {
	}

	public void leave() {
	}

	public void update(float dt) {
	}

	public void tick() {
		int middle = Application.screenHeight / 2;
		TextRenderer.drawString("< " + Application.strings.get(TextGroups.MENU, TrackList.nameKeys[track]) + " >",
				Application.screenWidth / 2, middle, 17, 2);
		TextRenderer.drawString(Application.strings.get(TextGroups.MENU, "ID_PRESS_FIRE"),
				Application.screenWidth / 2, middle + 30, 17, 0);
	}

	public void onKey(int key) {
		int count = TrackList.nameKeys.length;
		// In mode 3, left and right fall through to the fire check, which they don't match, so the
		// track stays fixed.
		if ((key == Screen.KEY_LEFT || key == Screen.KEY_RIGHT) && GameMode.current != 3) {
			// Adding count - 1 steps back without the index going negative. From track 0 with 12
			// names, left gives (0 + 11) % 12 = 11.
			track = (track + (key == Screen.KEY_LEFT ? count - 1 : 1)) % count;
			Application.getGame().startTrack(track);
		} else if (key == Screen.KEY_FIRE || key == Screen.KEY_UP) {
			Application.getGame().setOverlay(new RaceScreen(track, 1));
		}
	}

	public boolean isCancelable() {
		return true;
	}
}
