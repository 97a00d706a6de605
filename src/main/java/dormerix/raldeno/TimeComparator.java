package dormerix.raldeno;

import java.util.Comparator;

/**
 * Racers by their race time, fastest first; order is 1 for that, -1 for the slowest first.
 */
public class TimeComparator implements Comparator {
	private int order;

	public TimeComparator(int order) {
		this.order = order;
	}

	public int compare(Object a, Object b) {
		long timeA = ((SceneObject) a).totalTime;
		long timeB = ((SceneObject) b).totalTime;
		return order * (timeA < timeB ? -1 : timeA > timeB ? 1 : 0);
	}
}
