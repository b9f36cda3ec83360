package game.render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * One mesh, written by a model class as short arrays: containers of positions (type 0), normals
 * (type 1) and texture pairs (type 2), and triangle containers that index them. createArrays()
 * turns them into one position, normal and texture coordinate a vertex, three vertices a triangle.
 */
public class Model {
	public ArrayList<Container> containers = new ArrayList<>();
	public ArrayList<TrianglesContainer> trianglesContainers = new ArrayList<>();
	public float containersScale = 1;
	public float textureScale = 1;

	public float[] positions = new float[0];
	public float[] normals = new float[0];
	public float[] textureCoordinates = new float[0];
	/** GL buffers of positions, normals and texture coordinates, made by upload(). */
	final int[] buffers = new int[3];

	public class Container {
		public int type;
		public short[] val;
	}

	public class TrianglesContainer {
		public short[] val;
	}

	/**
	 * Each triangle takes nine indices: three positions, three normals, three texture pairs. The
	 * stream runs on from one triangle container into the next, so a triangle may start in one
	 * and end in the following one.
	 */
	public void createArrays() {
		int length = 0;
		for (TrianglesContainer triangles : trianglesContainers) length += triangles.val.length;
		short[] stream = new short[length];
		length = 0;
		for (TrianglesContainer triangles : trianglesContainers) {
			System.arraycopy(triangles.val, 0, stream, length, triangles.val.length);
			length += triangles.val.length;
		}
		short[] positionData = data(0);
		short[] normalData = data(1);
		short[] textureData = data(2);
		int vertices = stream.length / 9 * 3;
		positions = new float[vertices * 3];
		normals = new float[vertices * 3];
		textureCoordinates = new float[vertices * 2];
		for (int vertex = 0; vertex < vertices; vertex++) {
			int start = vertex / 3 * 9 + vertex % 3;
			int position = stream[start] * 3;
			int normal = stream[start + 3] * 3;
			int texture = stream[start + 6] * 2;
			Vec3 normalVector = new Vec3(normalData[normal], normalData[normal + 1], normalData[normal + 2]);
			normalVector.normalize();
			for (int i = 0; i < 3; i++) {
				positions[vertex * 3 + i] = positionData[position + i] / containersScale;
				normals[vertex * 3 + i] = normalVector.getValues()[i];
			}
			textureCoordinates[vertex * 2] = textureData[texture] / textureScale;
			textureCoordinates[vertex * 2 + 1] = textureData[texture + 1] / textureScale;
		}
	}

	private short[] data(int type) {
		for (Container container : containers) if (container.type == type) return container.val;
		return new short[0];
	}

	public int getTrianglesCount() {
		return positions.length / 9;
	}

	/**
	 * Copies the arrays into GL buffers; runs on the GL thread.
	 */
	void upload() {
		GLES20.glGenBuffers(3, buffers, 0);
		float[][] arrays = {positions, normals, textureCoordinates};
		for (int i = 0; i < 3; i++) {
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[i]);
			GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, arrays[i].length * 4, floatBuffer(arrays[i]), GLES20.GL_STATIC_DRAW);
		}
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
	}

	static FloatBuffer floatBuffer(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}
}
