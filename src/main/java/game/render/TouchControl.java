package game.render;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns the touch events of a view into gestures. A short touch that barely moves is a click; a
 * quick move past a tenth of the view's smaller side is one swipe, mostly sideways, mostly
 * vertical or diagonal. Screen y grows downward, so a finger moving up swipes up. Two fingers
 * spreading or closing zoom.
 */
public abstract class TouchControl implements View.OnTouchListener {
	static final long CLICK_MS = 300;
	static final long SWIPE_MS = 500;
	private float downX;
	private float downY;
	private long downTime;
	private float lastX;
	private float lastY;
	private float lastSpread;
	private boolean swiped;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		float threshold = Math.min(view.getWidth(), view.getHeight()) / 10f;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = x;
				downY = lastY = y;
				downTime = event.getEventTime();
				swiped = false;
				down(x, y);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				lastSpread = spread(event);
				int index = event.getActionIndex();
				pointerDown(event.getX(index), event.getY(index));
				break;
			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount() > 1) {
					float spread = spread(event);
					zoom(spread - lastSpread);
					lastSpread = spread;
					break;
				}
				move(x, y);
				drag(x - lastX, y - lastY);
				lastX = x;
				lastY = y;
				float dx = x - downX;
				float dy = y - downY;
				if (!swiped && event.getEventTime() - downTime < SWIPE_MS && Math.hypot(dx, dy) > threshold) {
					swiped = true;
					if (Math.abs(dx) > 2 * Math.abs(dy)) horizontalSwipe(dx > 0);
					else if (Math.abs(dy) > 2 * Math.abs(dx)) verticalSwipe(dy < 0);
					else diagonalSwipe(dx > 0, dy < 0);
				}
				break;
			case MotionEvent.ACTION_UP:
				up(x, y);
				if (!swiped && event.getEventTime() - downTime < CLICK_MS && Math.hypot(x - downX, y - downY) < threshold / 2) click(x, y);
				break;
		}
		return true;
	}

	private static float spread(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	public abstract void down(float x, float y);

	public abstract void move(float x, float y);

	public abstract void up(float x, float y);

	public abstract void click(float x, float y);

	public abstract void pointerDown(float x, float y);

	/** The finger's movement since the last move. */
	public abstract void drag(float dx, float dy);

	/** The change of the distance between two fingers. */
	public abstract void zoom(float delta);

	public abstract void horizontalSwipe(boolean right);

	public abstract void verticalSwipe(boolean up);

	public abstract void diagonalSwipe(boolean right, boolean up);
}
