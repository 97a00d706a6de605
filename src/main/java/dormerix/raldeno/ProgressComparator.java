package dormerix.raldeno;

import java.util.Comparator;

/**
 * Racers by the time they reached the last point passed, first there first.
 */
public final class ProgressComparator implements Comparator {
	public int compare(Object a, Object b) {
		long timeA = ((SceneObject) a).getTimeStamp();
		long timeB = ((SceneObject) b).getTimeStamp();
		return timeA < timeB ? -1 : timeA > timeB ? 1 : 0;
	}
}
