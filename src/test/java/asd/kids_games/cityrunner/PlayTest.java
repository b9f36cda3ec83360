/*
 * Plays the game through GameRun, with taps and swipes dispatched to the GLES view, frames run by
 * hand, and the hero's state read from the level. The tests cover starting the run, changing lanes
 * and jumping, losing and getting the same level again, winning and moving on to the next level,
 * and the sounds these play. Several tests set level fields directly, clearing obstacles or moving
 * the hero near the end, so that an outcome comes within a few frames.
 */
package asd.kids_games.cityrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @Test
    public void aTapStartsTheRun() {
        GameRun run = new GameRun();
        run.frames(5);
        // Before any tap the hero stands at y 0, and the delta of 0 demands that exact value.
        assertEquals(0, run.girl().y, 0);
        assertEquals(Level.GirlAction.Stay, run.girl().girlAction);

        run.tap();
        run.frames(5);
        assertTrue(run.level().isPlayInProgress());
        assertEquals(Level.GirlAction.Run, run.girl().girlAction);
        // A y above 1 after five frames shows the hero moving forward along y.
        assertTrue(run.girl().y > 1);
    }

    @Test
    public void swipesChangeLaneAndJump() {
        GameRun run = new GameRun();
        run.tap();
        run.frames(2);

        // 200 px right against 10 px down is more than twice as far sideways, so the swipe is
        // horizontal; thirty frames bring x most of the way to lane 1.
        run.swipe(200, 10);
        run.frames(30);
        assertEquals(1, run.girl().targetX);
        assertTrue(run.girl().x > 0.9f);

        // Two left swipes from lane 1 reach -1, one lane each, and no frames run between them, so
        // targetX must change when each swipe arrives.
        run.swipe(-200, 0);
        run.swipe(-200, 0);
        assertEquals(-1, run.girl().targetX);

        // Screen y grows downward, so 200 px with a negative dy is an upward swipe, and it starts
        // a jump.
        run.swipe(5, -200);
        assertEquals(Level.GirlAction.Jump, run.girl().girlAction);
        // After Level.jumpFrames frames the jump is over and the hero is running again.
        run.frames(Level.jumpFrames);
        assertEquals(Level.GirlAction.Run, run.girl().girlAction);
    }

    @Test
    public void aMovingFingerIsNoTapAndADiagonalSwipeJumpsOnly() {
        GameRun run = new GameRun();
        // Before the run starts, a moving finger must not start it; only a tap does.
        run.swipe(200, 0);
        assertFalse(run.level().isPlayInProgress());

        run.tap();
        run.frames(2);
        // 150 right and 150 up is neither twice as sideways nor twice as vertical, so the swipe is
        // diagonal: the hero jumps and targetX stays 0.
        run.swipe(150, -150);
        assertEquals(Level.GirlAction.Jump, run.girl().girlAction);
        assertEquals(0, run.girl().targetX);
    }

    @Test
    public void runningIntoAnObstacleLosesAndTheSameLevelComesBack() {
        GameRun run = new GameRun();
        Level lost = run.level();
        run.tap();
        // Runs one frame at a time until the game ends, with the first obstacle expected to end
        // it; the 5000 bound stops the loop if it never does.
        for (int i = 0; i < 5000 && !lost.isGameOver; i++) run.frames(1);
        assertTrue(lost.isGameOver);
        assertFalse(lost.isWin);
        assertEquals(Level.GirlAction.Fall, run.girl().girlAction);

        // For gameOverFramesDelay - 1 frames the lost level stays in place, and on the next frame
        // a new Level with the same id replaces it, not yet started.
        run.frames(lost.gameOverFramesDelay - 1);
        assertEquals(lost, run.level());
        run.frames(1);
        assertNotSame(lost, run.level());
        assertEquals(lost.levelId, run.level().levelId);
        assertFalse(run.level().isPlayInProgress());
    }

    @Test
    public void passingTheEndWinsAndTheNextLevelFollows() {
        GameRun run = new GameRun();
        Level won = run.level();
        // With the obstacles cleared and the hero 3 units before levelSize, twenty frames of
        // running pass the end.
        won.allPregradi.clear();
        run.girl().y = won.levelSize - 3;
        run.tap();
        run.frames(20);
        assertTrue(won.isGameOver);
        assertTrue(won.isWin);

        // After winFramesDelay frames the level with the next id is loaded, and the one after the
        // first level is of type Arab.
        run.frames(won.winFramesDelay);
        assertEquals(won.levelId + 1, run.level().levelId);
        assertEquals(Level.LevelType.Arab, run.level().levelType);
    }

    @Test
    public void startRunAndWinPlayTheirSounds() {
        GameRun run = new GameRun();
        // The SoundPool shadow completes no load by itself, so notifyResourceLoaded reports each
        // load by hand. shosse2 counts as played only after that, because Sounds holds a play
        // requested before its load completes until the load finishes.
        ShadowSoundPool pool = shadowOf(run.activity.getSound().soundPool);
        assertFalse(pool.wasResourcePlayed(R.raw.shosse2));
        pool.notifyResourceLoaded(R.raw.shosse2, true);
        assertTrue(pool.wasResourcePlayed(R.raw.shosse2));

        run.tap();
        // Step sounds may be requested before their loads complete, so the loads are reported
        // between two stretches of runFrames frames. At least two plays must then add up across
        // the three step samples.
        run.frames(Level.runFrames);
        pool.notifyResourceLoaded(R.raw.step0, true);
        pool.notifyResourceLoaded(R.raw.step1, true);
        pool.notifyResourceLoaded(R.raw.step2, true);
        run.frames(Level.runFrames);
        int steps = pool.getResourcePlaybacks(R.raw.step0).size() + pool.getResourcePlaybacks(R.raw.step1).size() + pool.getResourcePlaybacks(R.raw.step2).size();
        assertTrue(steps >= 2);

        run.level().allPregradi.clear();
        // With no obstacles and y at levelSize, one frame wins and requests the win sound, which
        // plays once its load is reported.
        run.girl().y = run.level().levelSize;
        run.frames(1);
        pool.notifyResourceLoaded(GameActivity.WIN, true);
        assertTrue(pool.wasResourcePlayed(GameActivity.WIN));
    }
}
