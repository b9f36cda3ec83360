package asd.kids_games.cityrunner.Models.girl_tufli;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for the girl's shoes, inside her, frame 10: a plain box, 1.2 units across at its Model3D scale.
 */
public class tufli_10 extends placeholder_box {

	public tufli_10() {
		super(80);
	}
}
