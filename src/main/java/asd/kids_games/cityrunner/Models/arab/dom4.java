package asd.kids_games.cityrunner.Models.arab;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for a house: a plain box, 3 units across at its Model3D scale.
 */
public class dom4 extends placeholder_box {

	public dom4() {
		super(27.5f);
	}
}
