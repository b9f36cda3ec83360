/*
 * Routes touch gestures: down, move, up and click go to the renderer's on-screen controls. Swipes
 * steer the current level's Girl sideways between the three lanes or up into a jump, but only
 * while she is running and the game is not over.
 */
package asd.kids_games.cityrunner;

import game.render.TouchControl;
import game.render.App;

class MyTouchControl extends TouchControl {

    @Override
    public void pointerDown(float x, float y) {

    }

    @Override
    public void down(float x, float y) {
        // Down and move both set the pointer and press, so a moving finger presses again at each
        // new position.
        App.getMainActivity().getGlesView().renderer.controls.setPointer(x, y);
        App.getMainActivity().getGlesView().renderer.controls.press(x, y);
    }

    @Override
    public void move(float x, float y) {
        App.getMainActivity().getGlesView().renderer.controls.setPointer(x, y);
        App.getMainActivity().getGlesView().renderer.controls.press(x, y);
    }

    @Override
    public void drag(float x, float y) {

    }

    @Override
    public void zoom(float delta) {

    }

    @Override
    public void up(float x, float y) {
        App.getMainActivity().getGlesView().renderer.controls.release();
    }

    @Override
    public void click(float x, float y) {
        App.getMainActivity().getGlesView().renderer.controls.click(x, y);
    }

    @Override
    public void diagonalSwipe(boolean right, boolean up) {
        // Vertical goes first: an upward swipe switches her to Jump, so the horizontal step then
        // sees no Run and ignores the sideways part.
        verticalSwipe(up);
        horizontalSwipe(right);
    }

    @Override
    public void horizontalSwipe(boolean right) {
        Level level = (Level) App.getMainActivity().getLevel();

        // Lane changes happen only while running, so never mid-jump or after a crash.
        if (level.isGameOver || ((Level.Girl)level.gameHero).girlAction != Level.GirlAction.Run)
            return;

        // targetX stays within -1..1; a right swipe from 1 leaves it at 1.
        if (right) {
            ((Level.Girl)level.gameHero).targetX = Math.min(1, ((Level.Girl)level.gameHero).targetX + 1);

        } else {

            ((Level.Girl)level.gameHero).targetX = Math.max(-1, ((Level.Girl)level.gameHero).targetX - 1);
        }
    }

    @Override
    public void verticalSwipe(boolean up) {
        Level level = (Level) App.getMainActivity().getLevel();

        Level.GirlAction girlAction = ((Level.Girl)level.gameHero).girlAction;

        // isPlayInProgress blocks jumping before play starts; downward swipes do nothing.
        if (level.isGameOver || girlAction != Level.GirlAction.Run || !level.isPlayInProgress())
            return;


        // Resetting frame to 0 makes Girl.step count the full jumpFrames from this swipe.
        if (up) {
            ((Level.Girl)level.gameHero).frame = 0;
            ((Level.Girl)level.gameHero).girlAction = Level.GirlAction.Jump;
        }

    }

}
