package game.render;

import android.media.SoundPool;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

/**
 * Short sounds on a SoundPool, named by their raw resource ids. A sound is loaded on its first use;
 * one played before its load completes plays once it does.
 */
public class Sounds implements SoundPool.OnLoadCompleteListener {
	public final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(8).build();
	private final SparseIntArray sampleIds = new SparseIntArray();
	private final SparseBooleanArray loaded = new SparseBooleanArray();
	private final SparseArray<float[]> waiting = new SparseArray<>();

	public Sounds() {
		soundPool.setOnLoadCompleteListener(this);
	}

	/**
	 * Starts loading the raw resource and returns the id that playSound takes.
	 */
	public static int load(int resId) {
		App.getMainActivity().getSound().sampleId(resId);
		return resId;
	}

	private synchronized int sampleId(int resId) {
		int sampleId = sampleIds.get(resId);
		if (sampleId == 0) {
			sampleId = soundPool.load(App.getMainActivity(), resId, 1);
			sampleIds.put(resId, sampleId);
		}
		return sampleId;
	}

	public void playSound(int id) {
		playSound(id, 1, 1);
	}

	public synchronized void playSound(int id, float volume, int priority) {
		int sampleId = sampleId(id);
		if (loaded.get(sampleId)) soundPool.play(sampleId, volume, volume, priority, 0, 1);
		else waiting.put(sampleId, new float[]{volume, priority});
	}

	@Override
	public synchronized void onLoadComplete(SoundPool pool, int sampleId, int status) {
		if (status != 0) return;
		loaded.put(sampleId, true);
		float[] play = waiting.get(sampleId);
		waiting.remove(sampleId);
		if (play != null) pool.play(sampleId, play[0], play[0], (int) play[1], 0, 1);
	}
}
