package dormerix.raldeno;

import java.util.Comparator;

/**
 * Racers by their place on the track: more laps first, then further along the lap.
 */
public final class PositionComparator implements Comparator {
	private int laps;

	public PositionComparator(int laps) {
		this.laps = laps;
	}

	public int compare(Object a, Object b) {
		SceneObject first = (SceneObject) a;
		SceneObject second = (SceneObject) b;
		int progressA = Math.min(first.lap, laps) * 10000 + first.waypointIndex;
		int progressB = Math.min(second.lap, laps) * 10000 + second.waypointIndex;
		return progressB - progressA;
	}
}
