package asd.kids_games.cityrunner.Models.standart_figures;

/**
 * Shared base of the placeholder models, which stand in for meshes this project does not have:
 * cube_1x1 made size times bigger, a plain box on z = 0 centred on x and y.
 */
public class placeholder_box extends cube_1x1 {

	private final float size;

	public placeholder_box(float size) {
		this.size = size;
	}

	@Override
	public void createArrays() {
		super.createArrays();
		for (int i = 0; i < positions.length; i++) positions[i] *= size;
	}
}
