package dormerix.raldeno;

import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Sprite3D;
import javax.microedition.m3g.Transform;

/**
 * A sprite under a kart (its shadow or dust), growing with the kart's speed.
 */
public final class ShadowSprite {
	private Sprite3D sprite;
	private int size;
	private Transform transform = null;

	public ShadowSprite(Image2D image, int size) {
		this.sprite = new Sprite3D(true, image, new Appearance());
		this.size = size;
	}

	/** speedRatio is the kart's share of its top speed. */
	public void update(float dt, Transform transform, float speedRatio) {
		this.transform = transform;
		float scale = size / 10.0F * (0.5F + Math.abs(speedRatio) / 2);
		sprite.setScale(scale, scale);
	}

	public void render(Graphics3D g) {
		if (transform != null) {
			g.render(sprite, transform);
		}
	}
}
