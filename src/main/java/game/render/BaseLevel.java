package game.render;

/**
 * A level: the hero waits until the player taps, then plays until the level is won or lost; the
 * level ends a set number of frames after that.
 */
public abstract class BaseLevel {
	public int levelId;
	public GameHero gameHero;
	public volatile boolean isGameOver;
	public volatile boolean isWin;
	public int winFramesDelay;
	public int gameOverFramesDelay;
	public int bonusesCount;
	public int levelScore;
	private volatile boolean playInProgress;
	private int framesSinceEnd;

	public BaseLevel(int levelId) {
		this.levelId = levelId;
	}

	public boolean isPlayInProgress() {
		return playInProgress;
	}

	/**
	 * Starts play of a level that waits for it.
	 */
	public void startPlay() {
		playInProgress = true;
	}

	public void gameOverASD() {
		isGameOver = true;
	}

	public void winASD() {
		isGameOver = true;
		isWin = true;
	}

	/**
	 * Steps the hero; false once winFramesDelay frames after a win, or gameOverFramesDelay frames
	 * after a loss, have passed.
	 */
	public boolean levelStep() {
		boolean ended = isGameOver;
		gameHero.step();
		if (!ended) return true;
		return ++framesSinceEnd < (isWin ? winFramesDelay : gameOverFramesDelay);
	}
}
