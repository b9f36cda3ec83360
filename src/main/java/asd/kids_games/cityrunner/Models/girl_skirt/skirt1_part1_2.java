package asd.kids_games.cityrunner.Models.girl_skirt;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for the girl's skirt, inside her, frame 2: a plain box, 1.45 units across at its Model3D scale.
 */
public class skirt1_part1_2 extends placeholder_box {

	public skirt1_part1_2() {
		super(96.7f);
	}
}
