// Stand-in for JSR 184's Appearance: keeps its modes and textures, shades nothing.
package javax.microedition.m3g;

public class Appearance extends Object3D {
	private CompositingMode compositingMode;
	private PolygonMode polygonMode;
	private Texture2D[] textures = new Texture2D[2];

	public void setCompositingMode(CompositingMode compositingMode) {
		this.compositingMode = compositingMode;
	}

	public void setPolygonMode(PolygonMode polygonMode) {
		this.polygonMode = polygonMode;
	}

	public void setTexture(int index, Texture2D texture) {
		textures[index] = texture;
	}
}
