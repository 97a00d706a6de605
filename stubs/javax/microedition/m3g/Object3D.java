// Stand-in for JSR 184's Object3D: the empty base of the scene objects.
package javax.microedition.m3g;

public class Object3D {
}
