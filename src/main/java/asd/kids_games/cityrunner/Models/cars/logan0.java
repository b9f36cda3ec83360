package asd.kids_games.cityrunner.Models.cars;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for the Logan body: a plain box, 2 units across at its Model3D scale.
 */
public class logan0 extends placeholder_box {

	public logan0() {
		super(1.33f);
	}
}
