package dormerix.raldeno;

import java.util.Comparator;

/**
 * Racers by their championship points (kept in place), most first.
 */
public final class TotalComparator implements Comparator {
	public int compare(Object a, Object b) {
		return ((SceneObject) b).place - ((SceneObject) a).place;
	}
}
