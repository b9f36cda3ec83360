package asd.kids_games.cityrunner.Models.pregradi;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for a street lamp: a plain box, 1 units across at its Model3D scale.
 */
public class fonar1 extends placeholder_box {

	public fonar1() {
		super(2.5f);
	}
}
