package asd.kids_games.cityrunner.Models.india;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for an elephant: a plain box, 1 units across at its Model3D scale.
 */
public class elefants_0 extends placeholder_box {

	public elefants_0() {
		super(0.83f);
	}
}
