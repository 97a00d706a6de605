// Stand-in for JSR 184's Transformable: an empty base that transforms nothing.
package javax.microedition.m3g;

public class Transformable extends Object3D {
}
