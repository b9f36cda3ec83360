/*
 * Draws a list of nodes into an offscreen framebuffer, using its own viewport, orthographic
 * projection, eye position and clear color. It then puts back the shared renderer's state: the
 * default framebuffer, the background clear color, the projection, the view and the window-sized
 * viewport. The renderer is reached through the main activity each time. It is written into
 * directly: its projection matrix, its view and its active program all change while this pass
 * draws.
 */
package game.render;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.util.ArrayList;

public class FramebufferPass{
Shaders.ShaderProgram program;
public ArrayList<RenderNode> nodes;
private Vec3 eyePos;
private Vec3 targetPos;
private float[] clearColor;
private int framebufferId;
private int width;
private int height;

int lineCount;
void render() {
	try {
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
		GLES20.glViewport(0, 0, width, height);

		// Bottom is 0.5 and top is -0.5, so the vertical axis is flipped. The far plane is twice
		// the eye's distance from the origin; an eye 10 units away gives far = 20. The result
		// overwrites the shared projection matrix, which is why updateProjection runs at the end.
		Matrix.orthoM(App.getMainActivity().getGlesView().renderer.shaders.projectionMatrix, 0, -0.5f, 0.5f, 0.5f, -0.5f, 1.0f, eyePos.length()*2);
		GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

		App.getMainActivity().getGlesView().renderer.lookAt(eyePos, targetPos, App.getMainActivity().getGlesView().renderer.up);

		// Releases and forgets whatever program the main renderer left active before this pass's
		// own program draws.
		if (App.getMainActivity().getGlesView().renderer.shaders.activeProgram != null) {
			App.getMainActivity().getGlesView().renderer.shaders.activeProgram.release();
			App.getMainActivity().getGlesView().renderer.shaders.activeProgram = null;
		}

		for (RenderNode node : nodes) {
			program.draw(node);
		}
	} catch (Throwable e) {
		e.printStackTrace();
	}

	float[] bgColor = App.getMainActivity().getGlesView().renderer.backgroundColor;
	GLES20.glClearColor(bgColor[0],bgColor[1], bgColor[2], bgColor[3]);
	GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);     

	App.getMainActivity().getGlesView().renderer.updateProjection();
	App.getMainActivity().getGlesView().renderer.updateView();
	GLES20.glViewport(0, 0, App.getMainActivity().getGlesView().renderer.getWidth(), App.getMainActivity().getGlesView().renderer.getHeight()); // windows size 
}
}
