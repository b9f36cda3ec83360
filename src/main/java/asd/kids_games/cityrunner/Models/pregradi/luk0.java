package asd.kids_games.cityrunner.Models.pregradi;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for an arch: a plain box, 1 units across at its Model3D scale.
 */
public class luk0 extends placeholder_box {

	public luk0() {
		super(3.3f);
	}
}
