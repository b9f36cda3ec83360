package asd.kids_games.cityrunner.Models.pregradi;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for a litter bin: a plain box, 1 units across at its Model3D scale.
 */
public class urna2 extends placeholder_box {

	public urna2() {
		super(1.7f);
	}
}
