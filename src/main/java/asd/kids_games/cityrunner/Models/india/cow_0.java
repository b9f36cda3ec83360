package asd.kids_games.cityrunner.Models.india;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for a cow: a plain box, 1 units across at its Model3D scale.
 */
public class cow_0 extends placeholder_box {

	public cow_0() {
		super(1.05f);
	}
}
