package dormerix.raldeno;

import java.util.Comparator;

/**
 * Racers by their championship points, most first.
 */
public final class TotalComparator implements Comparator {
	public int compare(Object a, Object b) {
		return ((SceneObject) b).points - ((SceneObject) a).points;
	}
}
