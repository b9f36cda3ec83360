package game.render;

import java.util.Random;

public class Colors {
	private static final Random random = new Random();

	/**
	 * An opaque colour of random red, green and blue.
	 */
	public static float[] randomColor() {
		return new float[]{random.nextFloat(), random.nextFloat(), random.nextFloat(), 1};
	}
}
