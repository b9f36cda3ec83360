package asd.kids_games.cityrunner.Models.cars;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for the bus body: a plain box, 2 units across at its Model3D scale.
 */
public class bus0 extends placeholder_box {

	public bus0() {
		super(4);
	}
}
