/*
 * Each GameRun owns one started activity and its renderer. The constructor swaps in an analytics
 * object that records errors, then calls the surface callbacks with a 480 by 800 size, so frames()
 * works right away. Each touch is a down, one move and an up sent to the view's centre.
 */
package asd.kids_games.cityrunner;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts GameActivity under Robolectric, where no GL thread draws, and drives it as the device
 * would: surface callbacks, frames, and touches on its GLES view. Errors sent to its analytics are
 * kept in errors.
 */
class GameRun {
    /**
     * setup() takes the activity through create, start and resume before the renderer is read from
     * its view.
     */
    final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    final game.render.GameRenderer renderer = activity.getGlesView().renderer;
    final List<String> errors = new ArrayList<>();

    GameRun() {
        // Replaced before any frame runs, so errors from drawing land in the list; both overrides
        // still call the superclass, so the usual reporting happens too.
        activity.myAnalitics = new MyAnalitics(activity.getString(R.string.flurry_key)) {
            @Override
            public void sendError(Throwable throwable) {
                errors.add(throwable.toString());
                super.sendError(throwable);
            }

            @Override
            public void sendError(Throwable throwable, String where) {
                errors.add(where + ": " + throwable);
                super.sendError(throwable, where);
            }
        };
        // Null GL and config objects are passed because no GL context exists here, so the surface
        // callbacks must not use them.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 480, 800);
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) renderer.onDrawFrame(null);
    }

    Level level() {
        return (Level) activity.getLevel();
    }

    Level.Girl girl() {
        return (Level.Girl) level().gameHero;
    }

    GameRenderer levelRenderer() {
        return (GameRenderer) renderer.levelRenderer;
    }

    void tap() {
        // A tap is a 50 ms touch with no movement: down, a move to the same point, and up.
        touch(0, 0, 50);
    }

    /** A finger moving by (dx, dy) pixels in 100 ms. */
    void swipe(float dx, float dy) {
        touch(dx, dy, 100);
    }

    /**
     * The down is stamped at start and the move and up ms later at the offset point, so the whole
     * distance is covered in ms milliseconds; e.g. swipe(200, 0) moves 200 px right in 100 ms.
     */
    private void touch(float dx, float dy, long ms) {
        long start = SystemClock.uptimeMillis();
        float x = activity.getGlesView().getWidth() / 2f;
        float y = activity.getGlesView().getHeight() / 2f;
        send(start, start, MotionEvent.ACTION_DOWN, x, y);
        send(start, start + ms, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        send(start, start + ms, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private void send(long downTime, long time, int action, float x, float y) {
        // Every event of one touch shares the same downTime, and the last argument is the meta
        // state. Each event is recycled after it is dispatched.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        activity.getGlesView().dispatchTouchEvent(event);
        event.recycle();
    }
}
