package game.render;

import java.util.ArrayList;

/**
 * Every Model3D made with this loader registers here; load() runs on the GL thread at the start of
 * each frame and loads those that are not loaded yet.
 */
public class Loader {
	private final ArrayList<Model3D> models = new ArrayList<>();

	synchronized void add(Model3D model) {
		models.add(model);
	}

	public void load() {
		for (Model3D model : pending()) model.load();
	}

	public boolean isReady() {
		return pending().isEmpty();
	}

	private synchronized ArrayList<Model3D> pending() {
		ArrayList<Model3D> result = new ArrayList<>();
		for (Model3D model : models) if (!model.ready) result.add(model);
		return result;
	}
}
