package game.render;

/**
 * The pointer of the touch screen: where it is and whether it is pressed. A click starts play of a
 * level that waits for it.
 */
public class Controls {
	public float pointerX;
	public float pointerY;
	public boolean pressed;

	public void setPointer(float x, float y) {
		pointerX = x;
		pointerY = y;
	}

	public void press(float x, float y) {
		pressed = true;
	}

	public void release() {
		pressed = false;
	}

	public void click(float x, float y) {
		App.getMainActivity().getLevel().startPlay();
	}
}
