package asd.kids_games.cityrunner.Models.pregradi;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for a wall: a plain box, 3 units across at its Model3D scale.
 */
public class wall1 extends placeholder_box {

	public wall1() {
		super(20);
	}
}
