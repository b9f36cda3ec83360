package game.render;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The projection, the light and the shader programs. Each program is one GLSL pair whose parts are
 * switched on by #defines that its feature switches add; it is built on its first draw, on the GL
 * thread.
 */
public class Shaders {
	public float[] projectionMatrix = new float[16];
	public ShaderProgram activeProgram;
	/** The direction the light shines in. */
	public Vec3 lightDirection = new Vec3(0, 0, -1);

	/** How many of a node's lights a spotLight() program takes. */
	static final int SPOT_LIGHTS = 4;

	public static void setIdentity(float[] matrix) {
		Matrix.setIdentityM(matrix, 0);
	}

	public static void translate(float x, float y, float z, float[] matrix) {
		Matrix.translateM(matrix, 0, x, y, z);
	}

	/**
	 * Rotates by az about Z, then ay about Y, then ax about X, in degrees.
	 */
	public static void rotate(float ax, float ay, float az, float[] matrix) {
		if (az != 0) Matrix.rotateM(matrix, 0, az, 0, 0, 1);
		if (ay != 0) Matrix.rotateM(matrix, 0, ay, 0, 1, 0);
		if (ax != 0) Matrix.rotateM(matrix, 0, ax, 1, 0, 0);
	}

	static final String VERTEX_SHADER = """
			uniform mat4 uViewProjection;
			uniform mat4 uModel;
			uniform float uTime;
			attribute vec3 aPosition;
			attribute vec3 aNormal;
			attribute vec2 aTexCoord;
			varying vec2 vTexCoord;
			varying vec3 vWorld;
			varying vec3 vLight;
			#ifdef SUBFRAMES
			uniform float uProgress;
			attribute vec3 aPosition1;
			attribute vec3 aNormal1;
			#endif
			#ifdef AMBILIGHT
			uniform vec3 uLightDirection;
			#endif
			#ifdef SPOT_LIGHT
			uniform vec4 uSpotPositions[SPOT_LIGHTS];
			uniform vec4 uSpotColors[SPOT_LIGHTS];
			#endif
			#ifdef BILLBOARD
			uniform float uIskriSize;
			#endif
			void main() {
				vec3 position = aPosition;
			#ifdef AMBILIGHT
				vec3 normal = aNormal;
			#endif
			#ifdef SUBFRAMES
				position = mix(aPosition, aPosition1, uProgress);
			#ifdef AMBILIGHT
				normal = mix(aNormal, aNormal1, uProgress);
			#endif
			#endif
			#ifdef ROTATION
				float angle = uTime * ROTATION;
				mat2 turn = mat2(cos(angle), sin(angle), -sin(angle), cos(angle));
				position.xy = turn * position.xy;
			#ifdef AMBILIGHT
				normal.xy = turn * normal.xy;
			#endif
			#endif
				vec4 world = uModel * vec4(position, 1.0);
			#ifdef WATER
				world.z += 0.05 * sin(world.x * 2.0 + uTime * 3.0) * sin(world.y * 2.0 + uTime * 2.0);
			#endif
				vWorld = world.xyz;
				gl_Position = uViewProjection * world;
			#ifdef TEXTURED
				vTexCoord = aTexCoord;
			#endif
			#ifdef HEIGHT
				vTexCoord = world.xy / HEIGHT;
			#endif
				vLight = vec3(1.0);
			#ifdef AMBILIGHT
				vec3 worldNormal = normalize((uModel * vec4(normal, 0.0)).xyz);
				vLight = vec3(AVG_LIGHT + DELTA_LIGHT * dot(worldNormal, -uLightDirection));
			#endif
			#ifdef SPOT_LIGHT
				for (int i = 0; i < SPOT_LIGHTS; i++) {
					vLight += uSpotColors[i].rgb * max(0.0, 1.0 - distance(vWorld, uSpotPositions[i].xyz) / uSpotPositions[i].w);
				}
			#endif
			#ifdef BILLBOARD
				gl_PointSize = uIskriSize;
			#endif
			}
			""";

	static final String FRAGMENT_SHADER = """
			precision mediump float;
			uniform sampler2D uTexture;
			uniform vec4 uColor;
			uniform vec4 uBackground;
			uniform vec3 uEye;
			uniform float uFogStart;
			uniform float uFogEnd;
			varying vec2 vTexCoord;
			varying vec3 vWorld;
			varying vec3 vLight;
			#if PIXEL_LIGHTS > 0
			uniform vec4 uPixelPositions[PIXEL_LIGHTS];
			uniform vec4 uPixelColors[PIXEL_LIGHTS];
			#endif
			void main() {
				vec4 color = vec4(1.0);
			#if defined(TEXTURED) || defined(HEIGHT)
				color = texture2D(uTexture, vTexCoord);
			#endif
			#ifdef BILLBOARD
				color = texture2D(uTexture, gl_PointCoord) * uColor;
			#endif
			#ifdef SKIP_TRANSPARENT
				if (color.a < 0.5) discard;
			#endif
			#ifdef COLORED
				color *= uColor;
			#endif
				vec3 light = vLight;
			#if PIXEL_LIGHTS > 0
				for (int i = 0; i < PIXEL_LIGHTS; i++) {
					light += uPixelColors[i].rgb * max(0.0, 1.0 - distance(vWorld, uPixelPositions[i].xyz) / uPixelPositions[i].w);
				}
			#endif
				color.rgb *= light;
			#ifdef PELENA
				float fog = clamp((distance(vWorld, uEye) - uFogStart) / (uFogEnd - uFogStart), 0.0, 1.0) * PELENA;
				color.rgb = mix(color.rgb, uBackground.rgb, fog);
			#endif
				gl_FragColor = color;
			}
			""";

	public class ShaderProgram {
		public final String name;
		/** The quad that a ground program (setHeight) draws instead of a model. */
		public final Mesh mesh = new Mesh();
		private final StringBuilder defines = new StringBuilder();
		private boolean subframes;
		private boolean spotLight;
		private boolean billboard;
		private boolean ground;
		private int perPixelLights;
		private float lightRange;
		private int program;
		private boolean built;
		private final HashMap<String, Integer> locations = new HashMap<>();
		private final ArrayList<Integer> enabledAttributes = new ArrayList<>();
		private final FloatBuffer meshBuffer = Model.floatBuffer(mesh.vertices);

		public class Mesh {
			/** Six vertices of x, y, z: two triangles. */
			public final float[] vertices = new float[18];
		}

		public ShaderProgram() {
			this("");
		}

		public ShaderProgram(String name) {
			this.name = name;
		}

		private void define(String define) {
			defines.append("#define ").append(define).append('\n');
		}

		public void textured() {
			define("TEXTURED");
		}

		public void colored() {
			define("COLORED");
		}

		/** Drops texels whose alpha is under one half. */
		public void skipTransparent() {
			define("SKIP_TRANSPARENT");
		}

		/** Fog from the renderer's fogStart to fogEnd, toward the background colour, at most this strong. */
		public void setPelena(float pelena) {
			define("PELENA " + pelena);
		}

		/** Light from avg - delta (facing away from the light) to avg + delta (facing it). */
		public void setAmbilight(float avg, float delta) {
			define("AMBILIGHT");
			define("AVG_LIGHT " + avg);
			define("DELTA_LIGHT " + delta);
		}

		/** Blends frame0 toward frame1 by the node's progressFrom_0_to_1. */
		public void subframes() {
			subframes = true;
			define("SUBFRAMES");
		}

		/** Lights the vertices by the node's nearest spot lights. */
		public void spotLight() {
			spotLight = true;
			define("SPOT_LIGHT");
			define("SPOT_LIGHTS " + SPOT_LIGHTS);
		}

		/** Lights the pixels by one more of the node's lights for each call. */
		public void perPixelLight() {
			perPixelLights++;
		}

		/** Gives every light this range instead of its own. */
		public void setLightRange(float range) {
			lightRange = range;
		}

		/** Turns the model about its Z axis at this many radians a second. */
		public void setRotation(float speed) {
			define("ROTATION " + speed);
		}

		/** Draws each vertex as a camera-facing sprite of the node's iskriSize pixels. */
		public void billboard() {
			billboard = true;
			define("BILLBOARD");
		}

		/** Waves the surface up and down over time. */
		public void water() {
			define("WATER");
		}

		/** Makes this a ground program: it draws its mesh, and its texture repeats every this many units of world X and Y. */
		public void setHeight(float height) {
			ground = true;
			define("HEIGHT " + height);
		}

		public void uploadVertices() {
			meshBuffer.put(mesh.vertices).position(0);
		}

		public void drawLines(SparseArray<RenderNode> lines) {
			for (int i = 0; i < lines.size(); i++) draw(lines.valueAt(i));
		}

		public void drawLineArrays(SparseArray<ArrayList<RenderNode>> lines) {
			for (int i = 0; i < lines.size(); i++) for (RenderNode node : lines.valueAt(i)) draw(node);
		}

		public void draw(RenderNode node) {
			Model3D model = node.model3D;
			if (!ground && (model == null || !model.ready || node.frame0 >= model.frames.size() || subframes && node.frame1 >= model.frames.size())) return;
			if (activeProgram != this) {
				if (activeProgram != null) activeProgram.release();
				activeProgram = this;
				if (!built) build();
				GLES20.glUseProgram(program);
			}
			GameRenderer renderer = App.getMainActivity().getGlesView().renderer;
			float[] viewProjection = new float[16];
			Matrix.multiplyMM(viewProjection, 0, projectionMatrix, 0, renderer.viewMatrix, 0);
			GLES20.glUniformMatrix4fv(location("uViewProjection"), 1, false, viewProjection, 0);
			GLES20.glUniformMatrix4fv(location("uModel"), 1, false, node.modelMatrix, 0);
			GLES20.glUniform4fv(location("uColor"), 1, node.color, 0);
			GLES20.glUniform4fv(location("uBackground"), 1, renderer.backgroundColor, 0);
			GLES20.glUniform3fv(location("uEye"), 1, renderer.eyePosition.getValues(), 0);
			GLES20.glUniform1f(location("uFogStart"), renderer.fogStart);
			GLES20.glUniform1f(location("uFogEnd"), renderer.fogEnd);
			GLES20.glUniform3fv(location("uLightDirection"), 1, lightDirection.getValues(), 0);
			GLES20.glUniform1f(location("uTime"), SystemClock.uptimeMillis() % 1000000 / 1000f);
			GLES20.glUniform1f(location("uProgress"), node.progressFrom_0_to_1);
			GLES20.glUniform1f(location("uIskriSize"), node.iskriSize);
			GLES20.glUniform1i(location("uTexture"), 0);
			if (spotLight) lights(node, "uSpot", SPOT_LIGHTS);
			lights(node, "uPixel", perPixelLights);
			if (node.texture != null) node.texture.bind();
			if (ground) {
				GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
				int position = attribute("aPosition");
				if (position >= 0) GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 0, meshBuffer);
				GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
				return;
			}
			Model frame = model.frames.get(node.frame0);
			attribute("aPosition", frame.buffers[0], 3);
			attribute("aNormal", frame.buffers[1], 3);
			attribute("aTexCoord", frame.buffers[2], 2);
			if (subframes) {
				Model frame1 = model.frames.get(node.frame1);
				attribute("aPosition1", frame1.buffers[0], 3);
				attribute("aNormal1", frame1.buffers[1], 3);
			}
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
			GLES20.glDrawArrays(billboard ? GLES20.GL_POINTS : GLES20.GL_TRIANGLES, 0, frame.positions.length / 3);
		}

		/**
		 * Fills the light uniforms from the node's lights, nearest first; slots with no light get
		 * no colour.
		 */
		private void lights(RenderNode node, String prefix, int count) {
			if (count == 0) return;
			float[] positions = new float[count * 4];
			float[] colors = new float[count * 4];
			for (int i = 0; i < count; i++) {
				positions[i * 4 + 3] = 1;
				if (node.spotLights == null || i >= node.spotLights.size()) continue;
				float[] light = node.spotLights.get(i);
				System.arraycopy(light, 0, positions, i * 4, 3);
				positions[i * 4 + 3] = lightRange > 0 ? lightRange : light[3];
				System.arraycopy(light, 4, colors, i * 4, 4);
			}
			GLES20.glUniform4fv(location(prefix + "Positions"), count, positions, 0);
			GLES20.glUniform4fv(location(prefix + "Colors"), count, colors, 0);
		}

		private void attribute(String name, int buffer, int size) {
			int location = attribute(name);
			if (location < 0) return;
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffer);
			GLES20.glVertexAttribPointer(location, size, GLES20.GL_FLOAT, false, 0, 0);
		}

		/**
		 * The attribute's location, its array enabled, or -1 when the program does not use it.
		 */
		private int attribute(String name) {
			Integer location = locations.get(name);
			if (location == null) {
				location = GLES20.glGetAttribLocation(program, name);
				locations.put(name, location);
			}
			if (location >= 0 && !enabledAttributes.contains(location)) {
				GLES20.glEnableVertexAttribArray(location);
				enabledAttributes.add(location);
			}
			return location;
		}

		private int location(String uniform) {
			Integer location = locations.get(uniform);
			if (location == null) {
				location = GLES20.glGetUniformLocation(program, uniform);
				locations.put(uniform, location);
			}
			return location;
		}

		/**
		 * Disables the attribute arrays that this program enabled, before another program draws.
		 */
		public void release() {
			for (int location : enabledAttributes) GLES20.glDisableVertexAttribArray(location);
			enabledAttributes.clear();
		}

		/** The GLSL of this program, its switches first. */
		String source(String shader) {
			return "#version 100\n" + defines + "#define PIXEL_LIGHTS " + perPixelLights + "\n" + shader;
		}

		private void build() {
			built = true;
			program = GLES20.glCreateProgram();
			GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, source(VERTEX_SHADER)));
			GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, source(FRAGMENT_SHADER)));
			GLES20.glLinkProgram(program);
			int[] status = new int[1];
			GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
			if (status[0] == 0) Log.e("Shaders", name + " does not link: " + GLES20.glGetProgramInfoLog(program));
		}

		private int compile(int type, String source) {
			int shader = GLES20.glCreateShader(type);
			GLES20.glShaderSource(shader, source);
			GLES20.glCompileShader(shader);
			int[] status = new int[1];
			GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
			if (status[0] == 0) Log.e("Shaders", name + " does not compile: " + GLES20.glGetShaderInfoLog(shader));
			return shader;
		}
	}
}
