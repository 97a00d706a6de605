package dormerix.raldeno;

import java.util.Vector;

/**
 * One segment of the track's path (kind 0..5, 2..5 slowed ground; it starts at path point
 * pointIndex), and the list of effects to draw.
 */
public final class EffectList extends Vector {
	public static EffectList active = new EffectList();
	public int kind;
	public int pointIndex;

	/**
	 * Sorts the Effects by depth, largest first (insertion sort).
	 */
	public void sort() {
		for (int i = 1; i < size(); i++) {
			Effect effect = (Effect) elementAt(i);
			int j = i - 1;
			while (j >= 0 && ((Effect) elementAt(j)).depth < effect.depth) {
				setElementAt(elementAt(j), j + 1);
				j--;
			}
			setElementAt(effect, j + 1);
		}
	}
}
