// Stand-in for JSR 184's PolygonMode: keeps its settings, culls nothing.
package javax.microedition.m3g;

public class PolygonMode extends Object3D {
	public static final int CULL_NONE = 162;

	private int culling;
	private boolean perspectiveCorrectionEnabled;

	public void setCulling(int mode) {
		culling = mode;
	}

	public void setPerspectiveCorrectionEnable(boolean enable) {
		perspectiveCorrectionEnabled = enable;
	}
}
