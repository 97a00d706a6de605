package dormerix.raldeno;

/**
 * The hot-seat players by their time, best first.
 */
public final class ScoreComparator extends TimeComparator {
	public ScoreComparator() {
		super(1);
	}
}
