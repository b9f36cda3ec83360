package asd.kids_games.cityrunner;

import android.os.Bundle;

import game.render.App;
import game.render.GlesView;
import game.render.MainActivity;
import game.render.Sounds;

/**
 * The launcher activity: creates the view and the engine renderer with the game's renderer, the
 * touch control, the analytics, the sounds and the first level.
 */
public class GameActivity extends MainActivity {
    static final int WIN = R.raw.win;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.setMainActivity(this);
        analiticsenabled = true;
        myAnalitics = new MyAnalitics(getString(R.string.flurry_key));
        sound = new Sounds();
        game.render.GameRenderer renderer = new game.render.GameRenderer();
        renderer.levelRenderer = new GameRenderer(renderer);
        glesView = new GlesView(this, renderer);
        glesView.setOnTouchListener(new MyTouchControl());
        setContentView(glesView);
        level = new Level(0);
    }

    /**
     * After a win the next level follows, after a loss the same level again.
     */
    @Override
    public void levelEnded() {
        level = new Level(level.isWin ? level.levelId + 1 : level.levelId);
    }
}
