package asd.kids_games.cityrunner.Models.cars;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for the Logan's decor, inside the body: a plain box, 1.9 units across at its Model3D scale.
 */
public class logan1 extends placeholder_box {

	public logan1() {
		super(1.27f);
	}
}
