package asd.kids_games.cityrunner.Models.pregradi_city;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for a bench: a plain box, 1 units across at its Model3D scale.
 */
public class skameika extends placeholder_box {

	public skameika() {
		super(33);
	}
}
