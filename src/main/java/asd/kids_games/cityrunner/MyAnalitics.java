/*
 * Sends errors and queued events to Flurry, and does nothing whenever the main activity has
 * analytics turned off.
 */
package asd.kids_games.cityrunner;

import game.render.BaseAnalytics;
import game.render.App;

import com.flurry.android.FlurryAgent;

class MyAnalitics extends BaseAnalytics{

    MyAnalitics(String key) {
        // When analytics are off the agent is never built; each method below repeats the same
        // check.
        if (!App.getMainActivity().analiticsenabled)
            return;

        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .build(App.getMainActivity(), key);
    }

    @Override
    public void sendError(Throwable throwable) {
        if (!App.getMainActivity().analiticsenabled)
            return;
        FlurryAgent.onError("Error", "", throwable);
    }

    @Override
    public void sendError(Throwable throwable, String where) {
        if (!App.getMainActivity().analiticsenabled)
            return;
        FlurryAgent.onError("Error", where, throwable);
    }

    @Override
    public void step() {

        try{
            if (!App.getMainActivity().analiticsenabled)
                return;

            // Drains at most one event and one screen per call, logging the event's second element
            // as its name; failures are only printed.
            String[] poll = eventStack.poll();
            if (poll != null)
                FlurryAgent.logEvent(poll[1]);
            String pollScreen = screenStack.poll();
            if (pollScreen != null)
                FlurryAgent.logEvent(pollScreen);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
