package game.render;

import java.util.ArrayList;
import java.util.EnumMap;

/**
 * One drawn instance of a model: its frames, texture, colour and model matrix.
 */
public class RenderNode {
	public enum ExtraKey {
		Program
	}

	public Model3D model3D;
	public Textures.Texture texture;
	public float[] modelMatrix;
	public float[] color = new float[]{1, 1, 1, 1};
	public Vec3 position = new Vec3();
	/** The frame drawn, and the one it blends toward by progressFrom_0_to_1 under subframes. */
	public int frame0;
	public int frame1;
	public float progressFrom_0_to_1;
	/** Sprite size in pixels of the points that a billboard program draws. */
	public float iskriSize;
	/** Lights near the node, each {x, y, z, range, r, g, b, a}, nearest first. */
	public ArrayList<float[]> spotLights;
	private final EnumMap<ExtraKey, Object> extras = new EnumMap<>(ExtraKey.class);

	public RenderNode(Model3D model3D, int frame, Textures.Texture texture, float[] modelMatrix) {
		this.model3D = model3D;
		this.frame0 = frame;
		this.frame1 = frame;
		this.texture = texture;
		this.modelMatrix = modelMatrix;
	}

	public RenderNode(Model3D model3D, int frame, Textures.Texture texture, float x, float y, float z, float sx, float sy, float sz, float rx, float ry, float rz) {
		this(model3D, frame, texture, new float[16]);
		position.set(x, y, z);
		setModelMatrix(x, y, z, sx, sy, sz, rx, ry, rz);
	}

	/**
	 * Translates, rotates (degrees) and scales, in that order from the world toward the model.
	 */
	public void setModelMatrix(float x, float y, float z, float sx, float sy, float sz, float rx, float ry, float rz) {
		Shaders.setIdentity(modelMatrix);
		Shaders.translate(x, y, z, modelMatrix);
		Shaders.rotate(rx, ry, rz, modelMatrix);
		android.opengl.Matrix.scaleM(modelMatrix, 0, sx, sy, sz);
	}

	public void putExtra(ExtraKey key, Object value) {
		extras.put(key, value);
	}

	public Object getExtra(ExtraKey key) {
		return extras.get(key);
	}
}
