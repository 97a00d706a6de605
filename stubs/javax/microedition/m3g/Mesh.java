// Stand-in for JSR 184's Mesh: keeps its buffers and appearances, draws nothing.
package javax.microedition.m3g;

public class Mesh extends Node {
	private VertexBuffer vertices;
	private IndexBuffer[] submeshes;
	private Appearance[] appearances;

	public Mesh(VertexBuffer vertices, IndexBuffer[] submeshes, Appearance[] appearances) {
		this.vertices = vertices;
		this.submeshes = submeshes;
		this.appearances = appearances;
	}
}
