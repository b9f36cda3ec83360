package game.render;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Analytics of a game: events and screens may be queued from any thread, and step() sends what is
 * queued, once a frame.
 */
public abstract class BaseAnalytics {
	public final ConcurrentLinkedQueue<String[]> eventStack = new ConcurrentLinkedQueue<>();
	public final ConcurrentLinkedQueue<String> screenStack = new ConcurrentLinkedQueue<>();

	public abstract void sendError(Throwable throwable);

	public abstract void sendError(Throwable throwable, String where);

	public abstract void step();
}
