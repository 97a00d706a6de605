// Stand-in for JSR 184's IndexBuffer: an empty base for the index lists.
package javax.microedition.m3g;

public abstract class IndexBuffer extends Object3D {
}
