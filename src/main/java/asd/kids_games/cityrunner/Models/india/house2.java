package asd.kids_games.cityrunner.Models.india;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for a house: a plain box, 3 units across at its Model3D scale.
 */
public class house2 extends placeholder_box {

	public house2() {
		super(4);
	}
}
