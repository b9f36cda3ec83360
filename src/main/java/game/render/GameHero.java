package game.render;

/**
 * The player's figure: its position, size and the turns it is drawn with.
 */
public abstract class GameHero {
	public float x;
	public float y;
	public float z;
	public float size;
	public float turnX;
	public float turnZ;

	public float getX() {
		return x;
	}

	/** Moves the hero by one frame. */
	public abstract void step();
}
