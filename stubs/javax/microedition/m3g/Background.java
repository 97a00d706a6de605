// Stand-in for JSR 184's Background: keeps its values; Graphics3D.clear uses only the colour.
package javax.microedition.m3g;

public class Background extends Object3D {
	public static final int BORDER = 32;
	public static final int REPEAT = 33;

	private Image2D image;
	private int color;
	private int modeX = BORDER, modeY = BORDER;
	private int cropX, cropY, cropWidth, cropHeight;

	/**
	 * No format or mode check here; JSR 184 throws for an image that is not RGB or RGBA.
	 */
	public void setImage(Image2D image) {
		this.image = image;
	}

	public Image2D getImage() {
		return image;
	}

	public void setColor(int argb) {
		color = argb;
	}

	public int getColor() {
		return color;
	}

	public void setImageMode(int modeX, int modeY) {
		this.modeX = modeX;
		this.modeY = modeY;
	}

	public void setCrop(int x, int y, int w, int h) {
		cropX = x;
		cropY = y;
		cropWidth = w;
		cropHeight = h;
	}
}
