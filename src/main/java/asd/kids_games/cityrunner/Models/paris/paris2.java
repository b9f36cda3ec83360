package asd.kids_games.cityrunner.Models.paris;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for a house: a plain box, 3 units across at its Model3D scale.
 */
public class paris2 extends placeholder_box {

	public paris2() {
		super(1.5f);
	}
}
