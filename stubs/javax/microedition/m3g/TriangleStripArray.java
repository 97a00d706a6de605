// Stand-in for JSR 184's TriangleStripArray: keeps its strips, draws nothing.
package javax.microedition.m3g;

public class TriangleStripArray extends IndexBuffer {
	private int firstIndex;
	private int[] stripLengths;

	public TriangleStripArray(int firstIndex, int[] stripLengths) {
		this.firstIndex = firstIndex;
		this.stripLengths = stripLengths;
	}
}
