// Stand-in for JSR 184's Loader: reads no file and returns one empty Group.
package javax.microedition.m3g;

public class Loader {
	public static Object3D[] load(String name) throws java.io.IOException {
		return new Object3D[] {new Group()};
	}
}
