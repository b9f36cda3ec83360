package asd.kids_games.cityrunner.Models.pregradi;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for a road cone: a plain box, 1 units across at its Model3D scale.
 */
public class road_konus0 extends placeholder_box {

	public road_konus0() {
		super(1);
	}
}
