// Stand-in for JSR 184's Sprite3D: keeps its image and scale; draws nothing.
package javax.microedition.m3g;

public class Sprite3D extends Node {
	private Image2D image;
	private float scaleX = 1, scaleY = 1;

	public Sprite3D(boolean scaled, Image2D image, Appearance appearance) {
		this.image = image;
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}
}
