package dormerix.raldeno;

import java.util.Vector;

/**
 * The track's path as segments: segment i runs from path point i to point i + 1, the last one
 * back to point 0.
 */
public final class TrackPath {
	/**
	 * The road width of the track built last.
	 */
	private static float roadWidth;
	/**
	 * One EffectList per segment.
	 */
	public Vector segments = new Vector();
	private Environment environment;

	public TrackPath(Environment environment) {
		this.environment = environment;
		roadWidth = environment.width;
		for (int i = 0; i < environment.kinds.length; i++) {
			EffectList segment = new EffectList();
			segment.kind = environment.kinds[i];
			segment.pointIndex = i;
			segments.addElement(segment);
		}
	}

	public EffectList getSegment(int i) {
		return (EffectList) segments.elementAt(i);
	}

	public static PathPoint getPoint(int i) {
		return (PathPoint) Environment.current.elementAt(i);
	}

	/**
	 * The index of the segment nearest to (x, z).
	 */
	public int segmentAt(float x, float z) {
		int count = Environment.current.size();
		int nearest = 0;
		float best = Float.MAX_VALUE;
		for (int i = 0; i < count; i++) {
			float[] a = getPoint(i).coords;
			float[] b = getPoint((i + 1) % count).coords;
			float dx = b[0] - a[0];
			float dz = b[2] - a[2];
			// the nearest point of the segment, s from 0 (a) to 1 (b)
			float s = ((x - a[0]) * dx + (z - a[2]) * dz) / (dx * dx + dz * dz);
			if (s < 0) {
				s = 0;
			} else if (s > 1) {
				s = 1;
			}
			float ex = a[0] + s * dx - x;
			float ez = a[2] + s * dz - z;
			float distance = ex * ex + ez * ez;
			if (distance < best) {
				best = distance;
				nearest = i;
			}
		}
		return nearest;
	}

	/**
	 * The cosine between the heading's direction (cos, sin) in degrees and segment seg's
	 * direction. A kart driving along the road samples near -1, since its speed is negative.
	 */
	public static float sample(float heading, int seg) {
		float[] a = getPoint(seg).coords;
		float[] b = getPoint((seg + 1) % Environment.current.size()).coords;
		float dx = b[0] - a[0];
		float dz = b[2] - a[2];
		float length = (float) Math.sqrt(dx * dx + dz * dz);
		double h = Math.toRadians(heading);
		return (float) (Math.cos(h) * dx + Math.sin(h) * dz) / length;
	}

	/**
	 * Where (x, z) lies across the road of segment seg: 0 the left edge, 0.5 the middle, 1 the
	 * right edge, clamped to 0..1.
	 */
	public static float roadPositionAt(int seg, float x, float z) {
		float t = across(seg, x, z);
		if (t < 0) {
			return 0;
		}
		if (t > 1) {
			return 1;
		}
		return t;
	}

	/**
	 * True when the move from (x, z) to (nx, nz) leaves the road over the left (or right) edge,
	 * each point measured across the segment nearest to it.
	 */
	public boolean blocked(float x, float z, float nx, float nz, boolean left) {
		float from = across(segmentAt(x, z), x, z);
		float to = across(segmentAt(nx, nz), nx, nz);
		if (left) {
			return from >= 0 && to < 0;
		}
		return from <= 1 && to > 1;
	}

	public float getScale() {
		return environment.scale;
	}

	/**
	 * roadPositionAt unclamped: below 0 past the left edge, above 1 past the right one.
	 */
	private static float across(int seg, float x, float z) {
		float[] a = getPoint(seg).coords;
		float[] b = getPoint((seg + 1) % Environment.current.size()).coords;
		float dx = b[0] - a[0];
		float dz = b[2] - a[2];
		float length = (float) Math.sqrt(dx * dx + dz * dz);
		return 0.5f + ((x - a[0]) * dz - (z - a[2]) * dx) / length / roadWidth;
	}
}
