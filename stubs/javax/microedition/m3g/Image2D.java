// Stand-in for JSR 184's Image2D: keeps the format and source image, converts nothing.
package javax.microedition.m3g;

public class Image2D extends Object3D {
	public static final int ALPHA = 96;
	public static final int LUMINANCE = 97;
	public static final int LUMINANCE_ALPHA = 98;
	public static final int RGB = 99;
	public static final int RGBA = 100;

	private int format;
	private Object image;

	public Image2D(int format, Object image) {
		this.format = format;
		this.image = image;
	}
}
