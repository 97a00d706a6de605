// Stand-in for JSR 184's Transform: keeps a real 4x4 row-major matrix.
package javax.microedition.m3g;

public class Transform {
	private float[] matrix = new float[16];

	public Transform() {
		setIdentity();
	}

	public void setIdentity() {
		for (int i = 0; i < 16; i++) {
			matrix[i] = i % 5 == 0 ? 1 : 0;
		}
	}

	public void postTranslate(float tx, float ty, float tz) {
		postMultiply(new float[] {1, 0, 0, tx, 0, 1, 0, ty, 0, 0, 1, tz, 0, 0, 0, 1});
	}

	public void postRotate(float angleDegrees, float ax, float ay, float az) {
		float len = (float) Math.sqrt(ax * ax + ay * ay + az * az);
		// A zero axis is skipped silently here; JSR 184 throws IllegalArgumentException when the
		// axis is zero and the angle is not.
		if (len == 0) {
			return;
		}
		float x = ax / len, y = ay / len, z = az / len;
		double a = Math.toRadians(angleDegrees);
		float c = (float) Math.cos(a), s = (float) Math.sin(a), t = 1 - c;
		postMultiply(new float[] {
				t * x * x + c, t * x * y - s * z, t * x * z + s * y, 0,
				t * x * y + s * z, t * y * y + c, t * y * z - s * x, 0,
				t * x * z - s * y, t * y * z + s * x, t * z * z + c, 0,
				0, 0, 0, 1});
	}

	public void postScale(float sx, float sy, float sz) {
		postMultiply(new float[] {sx, 0, 0, 0, 0, sy, 0, 0, 0, 0, sz, 0, 0, 0, 0, 1});
	}

	public void get(float[] matrix) {
		System.arraycopy(this.matrix, 0, matrix, 0, 16);
	}

	private void postMultiply(float[] m) {
		float[] r = new float[16];
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				float sum = 0;
				for (int k = 0; k < 4; k++) {
					sum += matrix[i * 4 + k] * m[k * 4 + j];
				}
				r[i * 4 + j] = sum;
			}
		}
		matrix = r;
	}
}
