package dormerix.raldeno;

/**
 * What the race shows over itself: track selection, the running race, results.
 */
public interface Overlay {
	void enter();

	void leave();

	void update(float dt);

	/** Draws it, each frame. */
	void tick();

	/** A key released during the race. */
	void onKey(int key);

	boolean isCancelable();
}
