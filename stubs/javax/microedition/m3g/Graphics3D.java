// Stand-in for JSR 184's Graphics3D: keeps the bound target and draws no 3D.
package javax.microedition.m3g;

import javax.microedition.lcdui.Graphics;

public class Graphics3D {
	private static final Graphics3D instance = new Graphics3D();

	private Object target;
	private Camera camera;
	private Transform cameraTransform;
	private boolean viewportSet;
	private int viewportX, viewportY, viewportWidth, viewportHeight;

	public static Graphics3D getInstance() {
		return instance;
	}

	public void bindTarget(Object target, boolean depthBuffer, int hints) {
		this.target = target;
	}

	public void releaseTarget() {
		target = null;
	}

	public void setCamera(Camera camera, Transform transform) {
		this.camera = camera;
		cameraTransform = transform;
	}

	public void setViewport(int x, int y, int width, int height) {
		viewportSet = true;
		viewportX = x;
		viewportY = y;
		viewportWidth = width;
		viewportHeight = height;
	}

	/**
	 * Paints the colour alone, while JSR 184 also draws the image; render below draws nothing at
	 * all.
	 */
	public void clear(Background background) {
		if (!(target instanceof Graphics)) {
			return;
		}
		Graphics g = (Graphics) target;
		g.setColor(background.getColor() & 0xFFFFFF);
		if (viewportSet) {
			g.fillRect(viewportX, viewportY, viewportWidth, viewportHeight);
		} else {
			g.fillRect(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
		}
	}

	public void render(Node node, Transform transform) {
	}
}
