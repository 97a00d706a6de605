/*
 * Loads the race's graphics: the touch buttons and pause button, the kart shadow texture, and six
 * meshes for each of the 4 karts. Each mesh is kept under its name for findNode. The soft-key
 * icons are taken from Images, so Images.load must run before load.
 */
package dormerix.raldeno;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Node;

import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

/**
 * The race's images and meshes: the karts (4 of each part), the touch buttons, the background.
 */
public final class Assets {
	public static Image2D backgroundImage = null;
	public static Image2D shadowImage = null;
	public static Node[] kartMeshes = new Node[4];
	public static Node[] kartBodies = new Node[4];
	public static Node[] wheelMeshes = new Node[4];
	public static Node[] skinA = new Node[4];
	public static Node[] skinB = new Node[4];
	public static Node[] skinC = new Node[4];
	public static Image pauseButton, pauseButtonPressed;
	public static Image[] leftButton = new Image[2];
	public static Image[] rightButton = new Image[2];
	public static Image[] accelButton = new Image[2];
	public static Image softKeyIcon, softKeyIconPressed, cancelKeyIcon, cancelKeyIconPressed;
	private static Hashtable namedNodes = new Hashtable();

	public static void load() {
		pauseButton = ImageLoader.load("/pause.png", true);
		pauseButtonPressed = ImageLoader.load("/pause_pressed.png", true);
		// One image per state is shared by all three touch buttons: index 0 released, 1 pressed.
		leftButton[0] = rightButton[0] = accelButton[0] = ImageLoader.load("/button.png", true);
		leftButton[1] = rightButton[1] = accelButton[1] = ImageLoader.load("/button_pressed.png", true);
		softKeyIcon = cancelKeyIcon = Images.softKeyLeft;
		softKeyIconPressed = cancelKeyIconPressed = Images.softKeyLeftPressed;
		// The Sprite's lcdui image becomes an RGBA texture, keeping its alpha for the shadow.
		shadowImage = new Image2D(Image2D.RGBA, ImageLoader.load("/kart_shadow.png").image);
		for (int i = 0; i < 4; i++) {
			// Names such as "kart0" to "kart3" map to the files "/kart0.m3g" to "/kart3.m3g".
			kartMeshes[i] = load("kart" + i);
			kartBodies[i] = load("body" + i);
			wheelMeshes[i] = load("wheels" + i);
			skinA[i] = load("skin_a" + i);
			skinB[i] = load("skin_b" + i);
			skinC[i] = load("skin_c" + i);
		}
	}

	private static Node load(String name) {
		// The name is passed as bytes with its length; loadNode builds the file name back from
		// them.
		byte[] bytes = name.getBytes();
		Node node = loadNode(bytes, bytes.length);
		// A second load under the same name replaces the earlier entry.
		namedNodes.put(name, node);
		return node;
	}

	/** The mesh file /name.m3g; an empty group if it can't be read. */
	public static Node loadNode(byte[] name, int size) {
		try {
			// Loader.load returns the file's root objects; the first is taken as the mesh.
			return (Node) Loader.load("/" + new String(name, 0, size) + ".m3g")[0];
		} catch (IOException e) {
			// A file that can't be read gives an empty Group, so the kart arrays still hold nodes
			// that can be drawn.
			return new Group();
		}
	}

	/** A mesh the game loaded under that name, or null. */
	public static Node findNode(String name) {
		return (Node) namedNodes.get(name);
	}
}
