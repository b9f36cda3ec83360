package asd.kids_games.cityrunner.Models.cars;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for the Mitsubishi body: a plain box, 2 units across at its Model3D scale.
 */
public class mitsu0 extends placeholder_box {

	public mitsu0() {
		super(2);
	}
}
