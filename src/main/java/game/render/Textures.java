package game.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * Textures are made anywhere and loaded into GL on their first bind, on the GL thread.
 */
public class Textures {

	public abstract class Texture {
		/**
		 * Binds the texture to texture unit 0, loading it first if needed.
		 */
		public abstract void bind();
	}

	/**
	 * A drawable resource; it repeats, and gets mipmaps when the min filter asks for them.
	 */
	public class FileTexture extends Texture {
		private final int resId;
		private final int minFilter;
		private final int magFilter;
		private int[] id;

		public FileTexture(int resId) {
			this(resId, GLES20.GL_LINEAR, GLES20.GL_LINEAR);
		}

		public FileTexture(int resId, int minFilter, int magFilter) {
			this.resId = resId;
			this.minFilter = minFilter;
			this.magFilter = magFilter;
		}

		@Override
		public void bind() {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			if (id != null) {
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id[0]);
				return;
			}
			id = new int[1];
			GLES20.glGenTextures(1, id, 0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id[0]);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, magFilter);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inScaled = false;
			Bitmap bitmap = BitmapFactory.decodeResource(App.getMainActivity().getResources(), resId, options);
			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
			bitmap.recycle();
			if (minFilter != GLES20.GL_LINEAR && minFilter != GLES20.GL_NEAREST) {
				GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
			}
		}
	}
}
