package dormerix.raldeno;

/**
 * Sets the race scene up: the karts' shadow mesh and the camera's lens.
 */
public final class SceneSetup {
	public SceneSetup() {
		SceneObject.loadShadow();
		CameraController.getCamera().setPerspective(60.0F,
				(float) Application.screenWidth / Application.screenHeight, 1.0F, 500.0F);
	}
}
