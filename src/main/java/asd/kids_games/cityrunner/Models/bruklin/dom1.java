package asd.kids_games.cityrunner.Models.bruklin;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for a house: a plain box, 3 units across at its Model3D scale.
 */
public class dom1 extends placeholder_box {

	public dom1() {
		super(30);
	}
}
