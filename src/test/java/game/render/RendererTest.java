/*
 * Checks GameRenderer's geometry after a started activity and surface callbacks at 480 by 800. It
 * covers picking ground points from screen coordinates, Vec3 equality, a node's model matrix, the
 * view corners a frame computes, and how a shader program skips nodes it cannot draw. Each test
 * sets the eye or builds nodes itself and reads renderer fields directly.
 */
package game.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.opengl.Matrix;

import java.util.Arrays;
import java.util.HashSet;

import asd.kids_games.cityrunner.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RendererTest {
	private GameRenderer renderer;

	@Before
	public void startGame() {
		renderer = Robolectric.buildActivity(GameActivity.class).setup().get().getGlesView().renderer;
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 480, 800);
	}

	@Test
	public void screenPointsMeetTheGroundAheadOfTheEyeButNotAboveTheHorizon() {
		// The eye is 4 above the ground at y 10, looking forward along y and down. updateView must
		// run after the eye fields change so that unproject uses them.
		renderer.eyePosition.set(0, 10, 4);
		renderer.eyeDirection.set(0, 5, -1.5f);
		renderer.eyeDirection.normalize();
		renderer.updateView();

		// A point below the screen centre sends a ray that meets z 0 about 4.9 ahead of the eye,
		// at y 14.905.
		Vec3 bottom = renderer.intersectPlane(renderer.unproject(0, -0.5f), 0);
		assertEquals(0, bottom.getX(), 1e-3);
		assertEquals(14.905f, bottom.getY(), 0.01f);
		assertEquals(0, bottom.getZ(), 1e-3);
		// Moving right and slightly up puts the hit farther ahead and to the right of the road's
		// centre line.
		Vec3 right = renderer.intersectPlane(renderer.unproject(0.5f, -0.4f), 0);
		assertEquals(15.706f, right.getY(), 0.01f);
		assertTrue(right.getX() > 1);
		// A point above the centre looks over the horizon, so no ground point is found and the
		// result is null.
		assertNull(renderer.intersectPlane(renderer.unproject(0, 0.5f), 0));
	}

	@Test
	public void groundPointsAreEqualByTheirComponentsInSetsAndToNothingElse() {
		renderer.eyePosition.set(0, 10, 4);
		renderer.eyeDirection.set(0, 5, -1.5f);
		renderer.updateView();
		Vec3 point = renderer.intersectPlane(renderer.unproject(0, -0.5f), 0);
		HashSet<Vec3> points = new HashSet<>(Arrays.asList(point, new Vec3(0, 0, 0)));

		assertTrue(points.contains(new Vec3(point)));
		// Negative and positive zero must count as equal and hash alike, or the set would miss
		// this point.
		assertTrue(points.contains(new Vec3(-0f, 0, -0f)));
		assertFalse(point.equals(null));
		assertFalse(point.equals(point.toString()));
	}

	@Test
	public void theModelMatrixTranslatesRotatesAndScales() {
		// Position (1, 2, 3), scale 2 and a 90 degree turn about z: the unit x vector becomes (2,
		// 0, 0), turns to (0, 2, 0), then moves to (1, 4, 3).
		RenderNode node = new RenderNode(null, 0, null, 1, 2, 3, 2, 2, 2, 0, 0, 90);
		float[] point = new float[4];
		Matrix.multiplyMV(point, 0, node.modelMatrix, 0, new float[]{1, 0, 0, 1}, 0);

		assertEquals(1, point[0], 1e-5);
		assertEquals(4, point[1], 1e-5);
		assertEquals(3, point[2], 1e-5);
	}

	@Test
	public void afterAFrameTheViewCornersSpanTheRoadAhead() {
		renderer.onDrawFrame(null);
		LevelRenderer.ViewCorners view = renderer.levelRenderer.viewCorners;

		float girlY = renderer.levelRenderer.girlY;
		// After one frame the nearest visible ground row lies between the eye and the hero. The
		// far row is 90 to 100 percent of the draw distance beyond it, and the view spans past x
		// 1.5 on both sides.
		assertTrue(view.minY > renderer.eyePosition.getY() && view.minY < girlY);
		assertTrue(view.maxY - view.minY > 0.9f * renderer.getDrawDistance() && view.maxY - view.minY <= renderer.getDrawDistance());
		assertTrue(view.minX < -1.5f && view.maxX > 1.5f);
	}

	@Test
	public void drawSkipsANodeWhoseModelIsNotLoadedOrLacksTheFrame() {
		// A new textured program whose draw must leave activeProgram null until the node's model
		// is loaded and has the frame asked for.
		Shaders.ShaderProgram program = renderer.shaders.new ShaderProgram("test");
		program.textured();
		Model3D plane = new Model3D(renderer.loader, "standart_figures", "plane_1x1", 1, -1);
		RenderNode node = new RenderNode(plane, 0, null, new float[16]);
		RenderNode missingFrame = new RenderNode(plane, 1, null, new float[16]);

		// Before load() the plane is not ready, so nothing is drawn.
		program.draw(node);
		assertNull(renderer.shaders.activeProgram);
		renderer.loader.load();
		// Frame 1 is past the plane's single frame, so this node is skipped too.
		program.draw(missingFrame);
		assertNull(renderer.shaders.activeProgram);
		program.draw(node);
		assertSame(program, renderer.shaders.activeProgram);
	}
}
