// Stand-in for JSR 184's Node: keeps its scope and rendering flag, draws nothing.
package javax.microedition.m3g;

public class Node extends Transformable {
	private int scope = -1;
	private boolean renderingEnabled = true;

	public void setScope(int scope) {
		this.scope = scope;
	}

	public void setRenderingEnable(boolean enable) {
		renderingEnabled = enable;
	}

	public boolean isRenderingEnabled() {
		return renderingEnabled;
	}
}
