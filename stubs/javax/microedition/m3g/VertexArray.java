// Stand-in for JSR 184's VertexArray: keeps the values in a short array, draws nothing.
package javax.microedition.m3g;

public class VertexArray extends Object3D {
	private int numComponents;
	private short[] values;

	/**
	 * Ignores componentSize; JSR 184 throws when the array type passed to set does not match it.
	 */
	public VertexArray(int numVertices, int numComponents, int componentSize) {
		this.numComponents = numComponents;
		values = new short[numVertices * numComponents];
	}

	public void set(int firstVertex, int numVertices, short[] values) {
		System.arraycopy(values, 0, this.values, firstVertex * numComponents, numVertices * numComponents);
	}

	public void set(int firstVertex, int numVertices, byte[] values) {
		int start = firstVertex * numComponents;
		for (int i = numVertices * numComponents - 1; i >= 0; i--) {
			this.values[start + i] = values[i];
		}
	}
}
