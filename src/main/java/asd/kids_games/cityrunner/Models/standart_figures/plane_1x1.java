/*
 * Builds a single square at z = 0 from four corners at ±10000, one Part1 entry and two triangles,
 * with both scales set before super.createArrays() runs.
 */
package asd.kids_games.cityrunner.Models.standart_figures;

import game.render.Model;

public class plane_1x1 extends Model {
	
	@Override
	public void createArrays() {
		containers.add(new Part0());
		containers.add(new Part1());
		containers.add(new Part2());
		trianglesContainers.add(new Triangles0());
		containersScale = 20000;
		textureScale = 10240;
		super.createArrays();
	}

	class Part0 extends Container {
		public Part0() {
			super();
			type = 0;
			val = new short[]{
				10000,-10000,0,
				10000,10000,0,
				-10000,10000,0,
				-10000,-10000,0
			};
		}
	}
	
	/**
	 * One entry only, so every Part1 index in Triangles0 must be 0.
	 */
	class Part1 extends Container {
		public Part1() {
			super();
			type = 1;
			val = new short[]{
					0,0,20000
				};
		}
	}
	
	class Part2 extends Container {
		public Part2() {
			super();
			type = 2;
			val = new short[]{
					10240,10240,
					10240,0,
					0,0,
					0,10240
			};
		}
	}
	
	/**
	 * Two nine-value groups split the square along the diagonal from corner 0 to corner 2.
	 */
	class Triangles0 extends TrianglesContainer {
		public Triangles0() {
			super();
			val = new short[]{
					0, 1, 2, 0, 0, 0,0,1,2,2,3,0,0,0,0,2,3,0
			};
		}
	}
}
