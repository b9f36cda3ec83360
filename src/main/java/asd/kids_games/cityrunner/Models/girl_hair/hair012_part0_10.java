package asd.kids_games.cityrunner.Models.girl_hair;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for the girl's hair, inside her, frame 10: a plain box, 1.3 units across at its Model3D scale.
 */
public class hair012_part0_10 extends placeholder_box {

	public hair012_part0_10() {
		super(86.7f);
	}
}
