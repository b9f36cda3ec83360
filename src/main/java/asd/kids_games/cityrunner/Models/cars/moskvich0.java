package asd.kids_games.cityrunner.Models.cars;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for the Moskvich body: a plain box, 2 units across at its Model3D scale.
 */
public class moskvich0 extends placeholder_box {

	public moskvich0() {
		super(3.33f);
	}
}
