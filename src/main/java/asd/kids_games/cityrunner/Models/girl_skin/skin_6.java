package asd.kids_games.cityrunner.Models.girl_skin;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for the girl, frame 6: a plain box, 1.6 units across at its Model3D scale.
 */
public class skin_6 extends placeholder_box {

	public skin_6() {
		super(106.7f);
	}
}
