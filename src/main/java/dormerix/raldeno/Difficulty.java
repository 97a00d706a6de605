package dormerix.raldeno;

/**
 * A level of difficulty, 0 (easy) to 1.
 */
public final class Difficulty {
	public float value;

	public Difficulty(float value) {
		this.value = value;
	}
}
