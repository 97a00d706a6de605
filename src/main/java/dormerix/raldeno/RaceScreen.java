package dormerix.raldeno;

import java.util.Vector;

/**
 * The running race: (re)starts the track, moves the player's waypoint along the path, fires the
 * entries passed (the finish line completes a lap), checks the checkpoint times and, after the
 * last lap, shows the results of the mode. Draws the HUD.
 */
public final class RaceScreen implements Overlay {
	private int track;
	private int[] entrySegments;
	private int nextCheckpoint = 0;

	/** The chosen track. */
	public RaceScreen() {
		this(GameManager.trackIndex, Session.mode);
	}

	public RaceScreen(int track, int mode) {
		this.track = track;
	}

	public void enter() {
		Application.getGame().startTrack(track);
		Kart player = (Kart) GameManager.getPlayerRacer();
		player.reset();
		RaceResultsScreen.buildResults();
		Vector entries = GameManager.currentTrack.environment.segments;
		entrySegments = new int[entries.size()];
		for (int i = 0; i < entries.size(); i++) {
			TrackEntry entry = (TrackEntry) entries.elementAt(i);
			entrySegments[i] = GameManager.currentTrack.path.segmentAt(entry.x, entry.z);
		}
		GameManager.fixedStepMode = true;
	}

	public void leave() {
		GameManager.fixedStepMode = false;
	}

	public void update(float dt) {
		SceneObject player = GameManager.getPlayerRacer();
		int count = GameManager.currentTrack.path.segments.size();
		int ahead = (player.trackSegment - player.waypointIndex + count) % count;
		// The waypoint moves on a segment at a time, and only forwards.
		for (; ahead > 0 && ahead < count / 2; ahead--) {
			player.setWaypointIndex((player.waypointIndex + 1) % count);
			Vector entries = GameManager.currentTrack.environment.segments;
			for (int i = 0; i < entries.size(); i++) {
				if (entrySegments[i] == player.waypointIndex && !pass((TrackEntry) entries.elementAt(i))) {
					return;
				}
			}
		}
		if (player.lap == GameManager.lapCount) {
			Overlay results;
			if (GameMode.current == 5) {
				results = new TimeTrialResultScreen();
			} else if (GameMode.current == 2) {
				results = new PlayerListScreen();
			} else {
				results = new RaceResultsScreen();
			}
			Application.getGame().setOverlay(results);
		}
	}

	/** Returns false when the player missed the checkpoint's time and is out. */
	private boolean pass(TrackEntry entry) {
		SceneObject player = GameManager.getPlayerRacer();
		player.onTimedEvent(entry.id, 0, 0);
		player.onTrigger(entry.id);
		Vector checkpoints = GameManager.currentTrack.checkpoints;
		if (nextCheckpoint < checkpoints.size()
				&& ((Checkpoint) checkpoints.elementAt(nextCheckpoint)).trackId == entry.id) {
			if (player.getTotalTime() > ((Checkpoint) checkpoints.elementAt(nextCheckpoint)).worstTime * 10L) {
				Application.getGame().setOverlay(new DisqualifiedScreen());
				return false;
			}
			nextCheckpoint++;
		}
		return true;
	}

	public void tick() {
		Hud.draw();
	}

	public void onKey(int key) {
	}

	public boolean isCancelable() {
		return true;
	}
}
