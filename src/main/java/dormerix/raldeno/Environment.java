package dormerix.raldeno;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Transform;

/**
 * The rest of a track file after its meshes: the path (a closed loop), the segment kinds, the
 * road width, the bounce scale, the entries and the nodes to draw.
 */
public final class Environment {
	/**
	 * The PathPoints of the most recently loaded track.
	 */
	public static Vector current = new Vector();
	/**
	 * The TrackEntries.
	 */
	public Vector segments;
	public byte[] kinds;
	public float width;
	public float scale;
	private byte[] nodes;

	public static Environment load(DataInputStream in) throws IOException {
		Environment result = new Environment();
		int pointCount = in.readInt();
		Vector points = new Vector();
		for (int i = 0; i < pointCount; i++) {
			PathPoint point = new PathPoint();
			for (int j = 0; j < 3; j++) {
				point.coords[j] = in.readFloat();
			}
			points.addElement(point);
		}
		result.kinds = new byte[pointCount];
		in.readFully(result.kinds);
		result.width = in.readFloat();
		result.scale = in.readFloat();
		int entryCount = in.readInt();
		result.segments = new Vector();
		for (int i = 0; i < entryCount; i++) {
			TrackEntry entry = new TrackEntry();
			entry.id = in.readInt();
			entry.x = in.readFloat();
			entry.z = in.readFloat();
			result.segments.addElement(entry);
		}
		result.nodes = new byte[in.readInt()];
		in.readFully(result.nodes);
		current = points;
		return result;
	}

	/** One identity transform for all the nodes. */
	private static Transform transform = new Transform();

	public void render(Graphics3D g) {
		for (int i = 0; i < nodes.length; i++) {
			g.render(TrackData.getNode(nodes[i]), transform);
		}
	}
}
