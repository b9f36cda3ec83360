package game.render;

/**
 * Holds the running game activity, so that engine and game code can reach it from any thread.
 */
public class App {
	private static volatile MainActivity mainActivity;

	public static MainActivity getMainActivity() {
		return mainActivity;
	}

	public static void setMainActivity(MainActivity activity) {
		mainActivity = activity;
	}
}
