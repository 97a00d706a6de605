package dormerix.raldeno;

import javax.microedition.m3g.Graphics3D;

/**
 * A visual effect in the 3D scene; effects are drawn farthest (largest depth) first.
 */
public class Effect {
	public float depth;

	public void render(Graphics3D g) {
	}
}
