/*
 * Holds the menu and screen images as static fields shared by every page. Each field stays null
 * until load() runs, and load() fills all of them.
 */
package dormerix.raldeno;

import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

/**
 * The images of the menus and screens.
 */
public final class Images {
	public static Image softKeyLeft, softKeyLeftPressed, softKeyRight, softKeyRightPressed;
	public static Image leftKey, leftKeyPressed, rightKey, rightKeyPressed, cancelKey, cancelKeyPressed;
	public static Image keyButton, keyButtonPressed;
	public static Image bottomBar, headerBar, titleBar, labelFrame, dotOn, dotOff;
	public static Image arrowLeft, arrowLeftPressed, arrowRight, arrowRightPressed;

	public static void load() {
		// The left, right and cancel keys all point to one image, so they look the same. Giving
		// one of them its own file means splitting this chained assignment.
		softKeyLeft = softKeyRight = leftKey = rightKey = cancelKey = ImageLoader.load("/softkey.png", true);
		// The pressed variants of those five keys share one image in the same way.
		softKeyLeftPressed = softKeyRightPressed = leftKeyPressed = rightKeyPressed = cancelKeyPressed = ImageLoader
				.load("/softkey_pressed.png", true);
		keyButton = ImageLoader.load("/key.png", true);
		keyButtonPressed = ImageLoader.load("/key_pressed.png", true);
		// The bottom, header and title bars are drawn from one image.
		bottomBar = headerBar = titleBar = ImageLoader.load("/bar.png", true);
		labelFrame = ImageLoader.load("/label_frame.png", true);
		dotOn = ImageLoader.load("/dot_on.png", true);
		dotOff = ImageLoader.load("/dot_off.png", true);
		arrowLeft = ImageLoader.load("/arrow_left.png", true);
		arrowRight = ImageLoader.load("/arrow_right.png", true);
		// Both arrows show the same image when pressed, though each has its own unpressed image.
		arrowLeftPressed = arrowRightPressed = ImageLoader.load("/arrow_pressed.png", true);
	}
}
