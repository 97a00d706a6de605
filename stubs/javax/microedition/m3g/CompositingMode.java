// Stand-in for JSR 184's CompositingMode: keeps its settings, blends nothing.
package javax.microedition.m3g;

public class CompositingMode extends Object3D {
	public static final int ALPHA = 64;

	private int blending;
	private boolean depthWriteEnabled = true;
	private boolean depthTestEnabled = true;

	public void setBlending(int mode) {
		blending = mode;
	}

	public void setDepthWriteEnable(boolean enable) {
		depthWriteEnabled = enable;
	}

	public void setDepthTestEnable(boolean enable) {
		depthTestEnabled = enable;
	}
}
