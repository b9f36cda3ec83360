package asd.kids_games.cityrunner.Models.cars;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for the Audi body: a plain box, 2 units across at its Model3D scale.
 */
public class audi0 extends placeholder_box {

	public audi0() {
		super(2);
	}
}
