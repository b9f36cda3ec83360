package game.render;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The engine's frame loop and camera. Z is up; the eye looks along eyeDirection. Each frame it
 * clears, loads what the loader holds, steps the level, has the level renderer draw the scene and
 * lets the analytics send what is queued.
 */
public class GameRenderer implements GLSurfaceView.Renderer {
	public final Loader loader = new Loader();
	public final Textures textures = new Textures();
	public final Shaders shaders = new Shaders();
	public final Model3D planeModel = new Model3D(loader, "standart_figures", "plane_1x1", 1, -1);
	public final Controls controls = new Controls();
	public LevelRenderer levelRenderer;

	public Vec3 eyePosition = new Vec3(0, -5, 3);
	public Vec3 eyeDirection = new Vec3(0, 1, 0);
	public Vec3 up = new Vec3(0, 0, 1);
	public float[] viewMatrix = new float[16];
	public float cameraZoom = 1;
	public float fogStart = 50;
	public float fogEnd = 100;
	public float baseDrawDistance = 110;
	public float drawDistance = baseDrawDistance;
	public float[] backgroundColor = new float[]{0.7f, 0.85f, 1, 1};
	public Sky sky = new Sky();

	private int width = 1;
	private int height = 1;
	private int frame;

	public class Sky {
		public float ambient = 1;
	}

	public float getDrawDistance() {
		return drawDistance;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.width = width;
		this.height = height;
		GLES20.glViewport(0, 0, width, height);
		updateProjection();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], backgroundColor[3]);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		loader.load();
		MainActivity activity = App.getMainActivity();
		if (!activity.getLevel().levelStep()) activity.levelEnded();
		levelRenderer.render(null, frame++, System.currentTimeMillis());
		activity.getMyAnalitics().step();
	}

	/**
	 * A 45 degree perspective over the surface, reaching twice the draw distance so that the sky
	 * dome, scaled by the draw distance, stays inside.
	 */
	public void updateProjection() {
		Matrix.perspectiveM(shaders.projectionMatrix, 0, 45, (float) width / height, 0.1f, drawDistance * 2);
	}

	public void updateView() {
		Vec3 target = new Vec3(eyePosition);
		target.add(eyeDirection);
		lookAt(eyePosition, target, up);
	}

	public void lookAt(Vec3 eye, Vec3 target, Vec3 up) {
		Matrix.setLookAtM(viewMatrix, 0, eye.getX(), eye.getY(), eye.getZ(), target.getX(), target.getY(), target.getZ(), up.getX(), up.getY(), up.getZ());
	}

	/**
	 * The world point on the far plane under the screen point (x, y), each from -0.5 to 0.5 with y
	 * up, so that the eye and this point give the ray through that pixel.
	 */
	public Vec3 unproject(float x, float y) {
		float[] viewProjection = new float[16];
		float[] inverse = new float[16];
		Matrix.multiplyMM(viewProjection, 0, shaders.projectionMatrix, 0, viewMatrix, 0);
		Matrix.invertM(inverse, 0, viewProjection, 0);
		float[] point = new float[4];
		Matrix.multiplyMV(point, 0, inverse, 0, new float[]{x * 2, y * 2, 1, 1}, 0);
		return new Vec3(point[0] / point[3], point[1] / point[3], point[2] / point[3]);
	}

	/**
	 * Where the ray from the eye through the point meets the plane Z = z, or null when the ray
	 * runs parallel to it or away from it.
	 */
	public Vec3 intersectPlane(Vec3 point, float z) {
		Vec3 direction = new Vec3(point);
		direction.subtract(eyePosition);
		float t = (z - eyePosition.getZ()) / direction.getZ();
		if (!(t > 0) || Float.isInfinite(t)) return null;
		direction.scale(t);
		direction.add(eyePosition);
		return direction;
	}
}
