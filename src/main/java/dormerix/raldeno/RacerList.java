package dormerix.raldeno;

import java.util.Comparator;
import java.util.Vector;

/**
 * A list of racers kept in the order of its comparator.
 */
public final class RacerList extends Vector {
	private Comparator comparator;

	public RacerList(Comparator comparator) {
		this.comparator = comparator;
	}

	/** A stable insertion sort: racers that compare equal keep their order. */
	public void sort() {
		for (int i = 1; i < size(); i++) {
			Object racer = elementAt(i);
			int j = i - 1;
			while (j >= 0 && comparator.compare(elementAt(j), racer) > 0) {
				setElementAt(elementAt(j), j + 1);
				j--;
			}
			setElementAt(racer, j + 1);
		}
	}
}
