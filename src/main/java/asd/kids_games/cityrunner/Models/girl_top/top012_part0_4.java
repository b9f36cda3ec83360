package asd.kids_games.cityrunner.Models.girl_top;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for the girl's top, inside her, frame 4: a plain box, 1.4 units across at its Model3D scale.
 */
public class top012_part0_4 extends placeholder_box {

	public top012_part0_4() {
		super(93.3f);
	}
}
