package game.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import java.util.ArrayList;

/**
 * A model of one or more frames. The frames are the classes Models.folder.name (index -1), or
 * Models.folder.name + index, name + (index + 1), ... for as long as such a class exists. The
 * loader loads them on the GL thread; until then the model is not ready and is not drawn.
 */
public class Model3D {
	public final ArrayList<Model> frames = new ArrayList<>();
	public volatile boolean ready;
	public boolean doubleSided;
	public boolean alwaysVisible;
	private String folder;
	private String name;
	private float scale;
	private int index;

	public Model3D(Loader loader, String folder, String name, float scale, int index) {
		this.folder = folder;
		this.name = name;
		this.scale = scale;
		this.index = index;
		loader.add(this);
	}

	/**
	 * A model whose frame is made in code, such as setText().
	 */
	public Model3D() {
	}

	public String getName() {
		return name;
	}

	void load() {
		String prefix = App.getMainActivity().getPackageName() + ".Models." + folder + "." + name;
		for (int i = index; ; i++) {
			try {
				Model model = (Model) Class.forName(index < 0 ? prefix : prefix + i).getDeclaredConstructor().newInstance();
				model.createArrays();
				for (int j = 0; j < model.positions.length; j++) model.positions[j] *= scale;
				model.upload();
				frames.add(model);
			} catch (ClassNotFoundException e) {
				if (frames.isEmpty()) Log.e("Model3D", "no model class " + e.getMessage());
				break;
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			if (index < 0) break;
		}
		ready = true;
	}

	/**
	 * The text drawn at this size becomes one frame of points, one for each inked pixel on a grid,
	 * in the XZ plane centred on the node, 4 units wide so that the word stands across the road.
	 */
	public void setText(String text, float size) {
		Paint paint = new Paint();
		paint.setTextSize(size);
		paint.setColor(Color.WHITE);
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, bounds.width()), Math.max(1, bounds.height()), Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawText(text, -bounds.left, -bounds.top, paint);
		int step = Math.max(1, (int) (size / 30));
		float unit = 4f / bitmap.getWidth();
		ArrayList<Float> points = new ArrayList<>();
		for (int y = 0; y < bitmap.getHeight(); y += step) {
			for (int x = 0; x < bitmap.getWidth(); x += step) {
				if (Color.alpha(bitmap.getPixel(x, y)) > 127) {
					points.add((x - bitmap.getWidth() / 2f) * unit);
					points.add(0f);
					points.add((bitmap.getHeight() / 2f - y) * unit);
				}
			}
		}
		bitmap.recycle();
		Model model = new Model();
		model.positions = new float[points.size()];
		for (int i = 0; i < points.size(); i++) model.positions[i] = points.get(i);
		model.upload();
		frames.clear();
		frames.add(model);
		ready = true;
	}
}
