// Stand-in for JSR 184's VertexBuffer: keeps its arrays and colour, draws nothing.
package javax.microedition.m3g;

public class VertexBuffer extends Object3D {
	private int defaultColor = 0xFFFFFFFF;
	private VertexArray positions;
	private float positionScale;
	private float[] positionBias;
	private VertexArray[] texCoords = new VertexArray[2];
	private float[] texCoordScales = new float[2];
	private float[][] texCoordBiases = new float[2][];

	public void setDefaultColor(int argb) {
		defaultColor = argb;
	}

	/**
	 * Checks nothing; JSR 184 rejects positions that do not have three components, or a bias
	 * shorter than three.
	 */
	public void setPositions(VertexArray positions, float scale, float[] bias) {
		this.positions = positions;
		positionScale = scale;
		positionBias = bias;
	}

	public void setTexCoords(int index, VertexArray texCoords, float scale, float[] bias) {
		this.texCoords[index] = texCoords;
		texCoordScales[index] = scale;
		texCoordBiases[index] = bias;
	}
}
