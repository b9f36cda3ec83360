package asd.kids_games.cityrunner.Models.girl_tufli;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for the girl's shoes, inside her, frame 8: a plain box, 1.2 units across at its Model3D scale.
 */
public class tufli_8 extends placeholder_box {

	public tufli_8() {
		super(80);
	}
}
