/*
 * Keeps one camera and its transform in static state. update rebuilds the transform every frame
 * from the player's kart: raised above it (1 unit in mode 1, 3 otherwise), turned by its heading,
 * and in any mode but 1 moved 8 units back along the turned axis. With no player it leaves the
 * transform as it was.
 */
package dormerix.raldeno;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Transform;

/**
 * The race camera: follows the player's kart from behind (mode 4) or sits in it (mode 1).
 */
public final class CameraController {
	private static Camera camera = new Camera();
	private static Transform transform = new Transform();
	private static int mode = 4;
	private static float rotation = 0;

	public static void reset() {
		rotation = 0;
		transform.setIdentity();
	}

	public static void setMode(int newMode) {
		mode = newMode;
	}

	public static int getMode() {
		return mode;
	}

	public static void setRotation(float degrees) {
		rotation = degrees;
	}

	public static float getRotation() {
		return rotation;
	}

	public static Camera getCamera() {
		return camera;
	}

	public static Transform getCameraTransform() {
		return transform;
	}

	public static void update(float dt) {
		SceneObject player = GameManager.getPlayerRacer();
		if (player == null) {
			return;
		}
		// The heading overwrites any value given to setRotation.
		rotation = player.getHeading();
		float[] position = player.getPosition();
		transform.setIdentity();
		transform.postTranslate(position[0], position[1] + (mode == 1 ? 1 : 3), position[2]);
		// A heading of 0 turns the camera -90 degrees about the y axis.
		transform.postRotate(-90.0F - rotation, 0, 1, 0);
		if (mode != 1) {
			// Applied after the rotation, so the 8-unit step runs along the camera's own z axis.
			transform.postTranslate(0, 0, 8);
		}
	}
}
