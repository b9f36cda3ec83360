/*
 * Loads models through a Loader after GameActivity starts, and checks the data the models end up
 * with: a unit plane at scale 2, triangle indices spread over several containers, frames found
 * from numbered class names, and points made from text. Building a Model3D leaves the loader not
 * ready until load() runs, and after that the model is ready.
 */
package game.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import asd.kids_games.cityrunner.GameActivity;
import asd.kids_games.cityrunner.Models.india.snake_0;
import asd.kids_games.cityrunner.Models.nebo_gori_oblaka.nebo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {
	private final Loader loader = new Loader();

	@Before
	public void startGame() {
		// GameActivity is set up before each test, so models are built only once the activity
		// exists.
		Robolectric.buildActivity(GameActivity.class).setup();
	}

	@Test
	public void thePlaneLoadsAsTwoTrianglesAtItsScale() {
		// With scale 2 the plane's first vertex lands at x 1, y -1, with its normal along z and
		// its first texture coordinate 1.
		Model3D plane = new Model3D(loader, "standart_figures", "plane_1x1", 2, -1);
		assertTrue(!loader.isReady());
		// Before this call neither the plane nor the loader is ready.
		loader.load();

		assertTrue(plane.ready && loader.isReady());
		assertEquals(1, plane.frames.size());
		Model model = plane.frames.get(0);
		assertEquals(2, model.getTrianglesCount());
		assertEquals(1, model.positions[0], 1e-6);
		assertEquals(-1, model.positions[1], 1e-6);
		assertEquals(1, model.normals[2], 1e-6);
		assertEquals(1, model.textureCoordinates[0], 1e-6);
	}

	@Test
	public void trianglesRunOnAcrossContainers() {
		for (Model model : new Model[]{new nebo(), new snake_0()}) {
			model.createArrays();
			int indices = 0;
			// The index counts of all containers are added up, so the totals are checked for the
			// whole model, not for each container.
			for (Model.TrianglesContainer triangles : model.trianglesContainers) indices += triangles.val.length;
			assertTrue(model.trianglesContainers.size() > 1);
			// Each triangle takes nine index values, so the total must be a multiple of 9, and
			// dividing by 9 must give getTrianglesCount.
			assertEquals(0, indices % 9);
			assertEquals(indices / 9, model.getTrianglesCount());
			// No normal component may exceed 1 beyond a small rounding margin.
			for (float normal : model.normals) assertTrue(Math.abs(normal) <= 1.0001f);
		}
	}

	@Test
	public void numberedClassesLoadAsFramesUntilOneIsMissing() {
		// ads_ must give 2 frames and dom in venecia 5, counted from numbered classes. A name with
		// no class gives an empty model that is still ready and leaves the loader ready.
		Model3D ads = new Model3D(loader, "reklama", "ads_", 1, 0);
		Model3D venecia = new Model3D(loader, "venecia", "dom", 1, 1);
		Model3D missing = new Model3D(loader, "reklama", "no_such_model", 1, -1);
		loader.load();

		assertEquals(2, ads.frames.size());
		assertEquals(5, venecia.frames.size());
		assertEquals(0, missing.frames.size());
		assertTrue(missing.ready && loader.isReady());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void textBecomesPointsWiderThanTall() {
		Model3D text = new Model3D();
		// setText gives a single frame of x, y, z points.
		text.setText("FINISH", 300);

		float[] points = text.frames.get(0).positions;
		// More than 300 values, so more than 100 points.
		assertTrue(points.length > 300);
		float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minZ = Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
		for (int i = 0; i < points.length; i += 3) {
			minX = Math.min(minX, points[i]);
			maxX = Math.max(maxX, points[i]);
			minZ = Math.min(minZ, points[i + 2]);
			maxZ = Math.max(maxZ, points[i + 2]);
		}
		// The word must span more than twice as far in x as in z, and sit centred on x 0 within
		// half a unit.
		assertTrue(maxX - minX > 2 * (maxZ - minZ));
		assertEquals(0, minX + maxX, 0.5f);
	}
}
