package asd.kids_games.cityrunner.Models.night_city;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for a house: a plain box, 3 units across at its Model3D scale.
 */
public class house_5 extends placeholder_box {

	public house_5() {
		super(8);
	}
}
