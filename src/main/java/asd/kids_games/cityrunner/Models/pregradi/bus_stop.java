package asd.kids_games.cityrunner.Models.pregradi;

import asd.kids_games.cityrunner.Models.standart_figures.placeholder_box;

/**
 * Placeholder for a bus stop: a plain box, 1 units across at its Model3D scale.
 */
public class bus_stop extends placeholder_box {

	public bus_stop() {
		super(6.7f);
	}
}
