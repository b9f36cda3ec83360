package asd.kids_games.cityrunner.Models.girl_skirt;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for the girl's skirt, inside her, frame 6: a plain box, 1.5 units across at its Model3D scale.
 */
public class skirt01_part0_6 extends placeholder_box {

	public skirt01_part0_6() {
		super(100);
	}
}
