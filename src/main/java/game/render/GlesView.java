package game.render;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The OpenGL ES 2.0 view that the engine renderer draws into.
 */
public class GlesView extends GLSurfaceView {
	public final GameRenderer renderer;

	public GlesView(Context context, GameRenderer renderer) {
		super(context);
		this.renderer = renderer;
		setEGLContextClientVersion(2);
		setPreserveEGLContextOnPause(true);
		setRenderer(renderer);
	}
}
