package game.render;

import android.app.Activity;

/**
 * Base activity of a game on this engine. The game's activity creates the view, the level, the
 * analytics and the sounds in its onCreate and registers itself with App.
 */
public abstract class MainActivity extends Activity {
	public boolean analiticsenabled;
	public GlesView glesView;
	public volatile BaseLevel level;
	public BaseAnalytics myAnalitics;
	public Sounds sound;

	public GlesView getGlesView() {
		return glesView;
	}

	public BaseLevel getLevel() {
		return level;
	}

	public BaseAnalytics getMyAnalitics() {
		return myAnalitics;
	}

	public Sounds getSound() {
		return sound;
	}

	/**
	 * Called by the frame loop once the level's levelStep() returns false: the game starts its
	 * next level here.
	 */
	public abstract void levelEnded();

	@Override
	protected void onPause() {
		super.onPause();
		glesView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		glesView.onResume();
	}
}
