package asd.kids_games.cityrunner.Models.pregradi_city;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for a cart: a plain box, 1 units across at its Model3D scale.
 */
public class telega extends placeholder_box {

	public telega() {
		super(33);
	}
}
