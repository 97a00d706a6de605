package dormerix.raldeno;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Node;

/****************************************************************************************
 * Track data read from a track file: its properties, its mesh nodes and its
 * environment.
 *
 *****************************************************************************************/
public final class TrackData {
	private Hashtable properties = new Hashtable();
	public int finishLineTrackId = -1;
	public Vector checkpoints = new Vector();
	public String backgroundBitmap;
	public String dustBitmap;
	/**
	 * This default is used when the file has no BackgroundColor. A value in the file is parsed as
	 * a decimal int.
	 */
	public int backgroundColor = 0xFF80FF80;
	public boolean enableSnow = false;
	public boolean enableRain = false;
	private float[] firstVector = new float[3];
	private float[] secondVector = new float[3];
	private float[] thirdVector = new float[3];
	public Environment environment;
	public TrackPath path;

	/**
	 * The 12 tracks' lengths in metres and types (indices into typeKeys), in championship order.
	 */
	public static int[] lengths = new int[] { 2040, 2040, 2040, 2040, 2170, 2170, 2170, 2170, 1920, 1920,
			1920, 1920 };
	public static int[] types = new int[] { 2, 0, 2, 2, 1, 0, 1, 1, 0, 1, 0, 1 };
	public static String[] typeKeys = new String[] { "TRACK_TYPE_ASPHALT", "TRACK_TYPE_DIRT",
			"TRACK_TYPE_SNOW" };

	/**
	 * The list of mesh Nodes used in this track.
	 */
	private static Vector meshes = null;
	/**
	 * meshes, nodes and names are static and replaced on each load(), so the getters always refer
	 * to the most recently loaded track. All three stay index-aligned.
	 */
	private static Vector nodes = null;
	private static Vector names = null;

	/**
	 * A string in a track file may be at most 200 bytes.
	 */
	private static byte[] readBuffer = new byte[200]; // a buffer for string
	// data

	/**
	 * Loads a track.
	 * 
	 * @param input
	 *            the DataInputStream from which to read the data
	 * @return the new track data object
	 */
	public static TrackData load(DataInputStream input) throws IOException {
		meshes = new Vector();
		nodes = new Vector();
		names = new Vector();
		TrackData result = new TrackData();
		result.readFrom(input);

		try {
			String property = (String) result.properties.get("FinishLineTrackID");
			if (property != null) {
				result.finishLineTrackId = Integer.parseInt(property);
			}
		} catch (NumberFormatException e) {
			// A malformed number makes the finish line the last environment segment.
			result.finishLineTrackId = result.environment.segments.size() - 1;
		}

		try {
			String property = (String) result.properties.get("NumCheckpoints");
			if (property != null) {
				int checkpointCount = Integer.parseInt(property);
				for (int i = 0; i < checkpointCount; i++) {
					// A missing or bad TrackID_n, TrackBestTime_n or TrackWorstTime_n stops the
					// loop. Checkpoints added before it are kept.
					Checkpoint checkpoint = new Checkpoint();
					checkpoint.trackId = Integer
							.parseInt((String) result.properties.get("TrackID_"
									+ (i + 1)));
					checkpoint.bestTime = Integer
							.parseInt((String) result.properties
									.get("TrackBestTime_" + (i + 1)));
					checkpoint.worstTime = Integer
							.parseInt((String) result.properties
									.get("TrackWorstTime_" + (i + 1)));
					result.checkpoints.addElement(checkpoint);
				}
			}
		} catch (NumberFormatException e) {
			// the finish line stays as read
		}

		try {
			String property;
			result.backgroundBitmap = (String) result.properties.get("BackgroundBitmap");
			property = (String) result.properties.get("BackgroundColor");
			if (property != null) {
				result.backgroundColor = Integer.parseInt(property);
			}
			property = (String) result.properties.get("EnableFlares");
			if (property != null) {
				// The value is parsed only for validation. A bad value skips the rain, snow and
				// dust settings after it.
				Integer.parseInt(property);
			}
			property = (String) result.properties.get("EnableRain");
			if (property != null) {
				result.enableRain = (Integer.parseInt(property) != 0);
			}
			property = (String) result.properties.get("EnableSnow");
			if (property != null) {
				result.enableSnow = (Integer.parseInt(property) != 0);
			}
			property = (String) result.properties.get("DustBitmap");
			if (property != null) {
				result.dustBitmap = property;
			}

		} catch (NumberFormatException e) {
			// the finish line stays as read
		}

		return result;
	}

	/**
	 * Reads a string from a DataInputStream.
	 * 
	 * @param input
	 *            the DataInputStream from which to read
	 * @return the string value that was read
	 */
	private static String readString(DataInputStream input) throws IOException {
		// Strings are stored as an int byte length followed by raw bytes, decoded with the default
		// encoding.
		int length = input.readInt();
		input.readFully(readBuffer, 0, length);
		return new String(readBuffer, 0, length);
	}

	/**
	 * Reads the track data from an input stream.
	 * 
	 * @param input
	 *            the stream from which track data is read
	 */
	private void readFrom(DataInputStream input) throws IOException {
		// skip the ID string
		readString(input);

		// read the three vectors
		for (int i = 0; i < 3; i++) {
			firstVector[i] = input.readFloat();
		}

		for (int i = 0; i < 3; i++) {
			secondVector[i] = input.readFloat();
		}

		for (int i = 0; i < 3; i++) {
			thirdVector[i] = input.readFloat();
		}

		// read the properties
		int numProperties = input.readInt();
		for (int i = 0; i < numProperties; ++i) {
			String key = readString(input);
			String value = readString(input);
			properties.put(key, value);
		}

		// read the meshes
		int numMeshes = input.readInt();
		for (int i = 0; i < numMeshes; ++i) {
			String meshTemplate = readString(input);
			// Mesh names must contain a '.'. Only the part before it is used, so "road.m3g"
			// becomes "road".
			Node mesh = createNode(meshTemplate.substring(0,
					meshTemplate.indexOf('.')).getBytes(),
					meshTemplate.substring(0, meshTemplate.indexOf('.'))
							.getBytes().length);
			meshes.addElement(mesh);

			// look up the node by name, falling back to the mesh
			Node node = Assets.findNode(meshTemplate.substring(0, meshTemplate
					.indexOf('.')));
			if (node == null) {
				node = mesh;
			}
			nodes.addElement(node);
			names.addElement(meshTemplate.substring(0, meshTemplate
					.indexOf('.')));
		}

		environment = Environment.load(input);
		path = new TrackPath(environment);
	}

	/**
	 * Creates a mesh node from the given name.
	 * 
	 * @param name
	 *            the name of the mesh to be created.
	 * @return the newly created mesh.
	 */
	public static Node createNode(byte[] name, int size) {
		return Assets.loadNode(name, size);
	}

	/**
	 * Retrieves the mesh with the given index from the internal mesh list.
	 * 
	 * @param index
	 *            index of the mesh to return
	 * @return the mesh object at the specified position in the list
	 */
	public static Node getMesh(byte index) {
		// The byte index limits the reachable entries to 0..127.
		return (Node) meshes.elementAt(index);
	}

	public static Node getNode(byte index) {
		return (Node) nodes.elementAt(index);
	}

	public static String getName(byte index) {
		return (String) names.elementAt(index);
	}

	public final void render(Graphics3D d) {
		environment.render(d);
	}

	/**
	 * Return the starting position of the track in 3-space
	 * @param vector an array of size 3
	 */
	public static void getStartVectors(float[] vector){
		// This ignores the track. Callers place racers at (-4.5, 0, 0) and use element 2 (0.2) as
		// the AI start offset.
		vector[0] = -4.5f;
		vector[1] = 0;
		vector[2] = .2f;
	}

}
