/*
 * Checks under Robolectric that GameActivity, driven frame by frame through GameRun, builds a full
 * scene for the starting level and for every city type. It also checks that an exception thrown
 * while one model batch builds a line reaches analytics as an error while the scene still gets
 * built. The scene checks walk every line the level renderer draws and gather the nodes each batch
 * keeps for that line. They then test the periodic lamps, kerbs, houses and obstacles against the
 * level's own data.
 */
package asd.kids_games.cityrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.render.LevelRenderer;
import game.render.RenderNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest {
    /** Lines between houses in each city, in the order of Level.LevelType. */
    private static final int[] HOUSE_PERIODS = {11, 8, 13, 11, 10, 11, 15};
    /**
     * Matched against getName() as whole names, so each entry must be exactly the name a house
     * model reports.
     */
    private static final List<String> HOUSES = Arrays.asList("dom", "house_", "paris", "house");

    /** The start: GameActivity runs its frames and builds the scene of level 0. */
    @Test
    public void startsAndBuildsTheSceneOfLevelZero() {
        // Routes android.util.Log output to standard output, so messages logged while the game
        // starts show with the test run.
        ShadowLog.stream = System.out;
        GameRun run = new GameRun();
        run.frames(60);

        // The renderer must draw the very Level object the activity holds, not another instance.
        assertSame(run.level(), run.levelRenderer().levelToDraw);
        assertEquals(0, run.level().levelId);
        assertSceneBuilt(run);
        assertEquals(new ArrayList<String>(), run.errors);
    }

    @Test
    public void everyCityRendersWithoutErrors() {
        GameRun run = new GameRun();
        for (int id = 0; id < Level.LevelType.values().length; id++) {
            // Levels are swapped by id in LevelType order, and three frames later the renderer's
            // level must have the type with that ordinal, e.g. id 0 gives values()[0].
            run.activity.level = new Level(id);
            run.frames(3);
            assertEquals(Level.LevelType.values()[id], ((Level) run.levelRenderer().levelToDraw).levelType);
            assertSceneBuilt(run);
        }
        // Once every city has been drawn, the loader must have nothing pending, and nothing may
        // have been logged under the Model3D tag.
        assertTrue(run.renderer.loader.isReady());
        assertEquals(new ArrayList<ShadowLog.LogItem>(), ShadowLog.getLogsForTag("Model3D"));
        assertEquals(new ArrayList<String>(), run.errors);
    }

    @Test
    public void aFailingBatchIsReportedAndTheOthersGoOn() {
        GameRun run = new GameRun();
        run.frames(1);
        // The batch is not stored here; the test expects the renderer to use it on the next scene
        // build, where its createLine always throws.
        run.levelRenderer().new ModelBatch() {
            @Override
            public void createLine(int line) {
                throw new IllegalStateException("broken batch");
            }

            @Override
            public game.render.Shaders.ShaderProgram getProgram() {
                return null;
            }
        };
        // A new Level makes the renderer build a scene again, this time with the failing batch
        // among the others.
        run.activity.level = new Level(0);
        run.frames(1);

        assertFalse(run.errors.isEmpty());
        // The text comes from the two-argument sendError override in GameRun, "where: throwable",
        // so it starts with the place and holds the exception message through Throwable.toString.
        assertTrue(run.errors.get(0), run.errors.get(0).startsWith("createLine in") && run.errors.get(0).contains("broken batch"));
        assertSceneBuilt(run);
    }

    /**
     * Every line in view holds its lamp, kerb, houses and obstacle, each node on a frame its model
     * has.
     */
    private static void assertSceneBuilt(GameRun run) {
        LevelRenderer scene = run.levelRenderer();
        Level level = run.level();
        // More than 100 lines must be in range, so an empty or tiny scene fails here instead of
        // passing the loop with nothing checked.
        assertTrue(scene.endDraw - scene.startDraw > 100);
        // Both ends of the range are inclusive.
        for (int line = scene.startDraw; line <= scene.endDraw; line++) {
            List<String> names = new ArrayList<>();
            boolean obstacle = false;
            for (RenderNode node : nodesOn(scene, line)) {
                // Each node must point at a loaded model and at a frame index inside that model's
                // frame list.
                assertTrue(node.model3D.ready && node.frame0 < node.model3D.frames.size());
                names.add(node.model3D.getName());
                Level.Pregrada pregrada = level.allPregradi.get(line);
                // A node counts as the obstacle only when its x equals the obstacle's x exactly,
                // by ==, with no tolerance.
                obstacle |= pregrada != null && node.position.getX() == pregrada.x;
            }
            String where = level.levelType + " line " + line + " " + names;
            // On every seventh line, e.g. 0, 7, 14, a lamp is required, and a kerb must be there
            // exactly when the city is Bruklin, Night or Paris; other lines are not checked for
            // either.
            if (line % 7 == 0) {
                assertTrue(where, names.contains("fonar") || names.contains("fonar1"));
                boolean kerbs = level.levelType == Level.LevelType.Bruklin || level.levelType == Level.LevelType.Night || level.levelType == Level.LevelType.Paris;
                assertEquals(where, kerbs, names.contains("bordur_0"));
            }
            if (line % HOUSE_PERIODS[level.levelType.ordinal()] == 0) {
                assertTrue(where, names.stream().filter(HOUSES::contains).count() == 2);
            }
            // With no entry for the line, obstacle stays false and this passes; on a line with an
            // entry, some node must sit at its x.
            assertEquals(where, level.allPregradi.get(line) != null, obstacle);
        }
    }

    /**
     * Reads only the noTransparent and noTransparentArrays maps of each batch, and a null entry
     * means that batch has nothing on the line.
     */
    private static List<RenderNode> nodesOn(LevelRenderer scene, int line) {
        List<RenderNode> nodes = new ArrayList<>();
        for (LevelRenderer.ModelBatch batch : scene.allModelsByOne) {
            if (batch.noTransparent.get(line) != null) nodes.add(batch.noTransparent.get(line));
            if (batch.noTransparentArrays.get(line) != null) nodes.addAll(batch.noTransparentArrays.get(line));
        }
        return nodes;
    }
}
