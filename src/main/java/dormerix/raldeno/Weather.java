/*
 * Keeps drop positions in two parallel arrays sized by setup(). update() moves the drops down and
 * wraps them back to the top, and render() draws each drop. The type only changes speed, drift and
 * look, so switching it needs no new setup().
 */
package dormerix.raldeno;

import java.util.Random;

import dormerix.graphics.Renderer;

/**
 * Rain (type 1) or snow (type 2) drawn in 2D over the race; type 0 is clear.
 */
public final class Weather {
	public int type = 0;
	private float[] dropX = new float[0];
	private float[] dropY = new float[0];
	private float fallSpeed;

	/** count drops falling at speed pixels a second. */
	public void setup(int count, int speed) {
		Random random = new Random();
		dropX = new float[count];
		dropY = new float[count];
		fallSpeed = speed;
		for (int i = 0; i < count; i++) {
			// Masking to 16 bits makes the random value non-negative, so every drop starts on
			// screen.
			dropX[i] = (random.nextInt() & 0xFFFF) % Application.screenWidth;
			dropY[i] = (random.nextInt() & 0xFFFF) % Application.screenHeight;
		}
	}

	public void update(float dt) {
		float speed = type == 1 ? fallSpeed * 3 : fallSpeed;
		for (int i = 0; i < dropY.length; i++) {
			dropY[i] += speed * dt;
			if (type == 2) {
				// i % 3 - 1 cycles through -1, 0 and 1, so a third of the snow drifts left and a
				// third drifts right, at 10 pixels a second.
				dropX[i] += (i % 3 - 1) * 10 * dt;
			}
			if (dropY[i] > Application.screenHeight) {
				// Subtracting the height keeps any overshoot, so the drops stay spread out.
				dropY[i] -= Application.screenHeight;
			}
		}
	}

	public void render() {
		if (type == 0) {
			return;
		}
		Renderer.setColor(type == 1 ? 0x8090D0 : 0xFFFFFF);
		for (int i = 0; i < dropX.length; i++) {
			// dropX itself is never wrapped, so the snow drift is folded back onto the screen
			// here.
			int x = (int) dropX[i] % Application.screenWidth;
			if (type == 1) {
				Renderer.drawLine(x, (int) dropY[i], x - 1, (int) dropY[i] + 6);
			} else {
				Renderer.fillRect(x, (int) dropY[i], 2, 2);
			}
		}
	}
}
