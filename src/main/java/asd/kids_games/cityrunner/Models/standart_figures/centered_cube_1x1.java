/*
 * Builds mesh data for a cube centred on the origin: eight corners at ±10000 on every axis, six
 * Part1 entries, four Part2 entries and twelve triangles, with both scales set before
 * super.createArrays() runs.
 */
package asd.kids_games.cityrunner.Models.standart_figures;

import game.render.Model;

public class centered_cube_1x1 extends Model {

	@Override
	public void createArrays() {
		containers.add(new Part0());
		containers.add(new Part1());
		containers.add(new Part2());
		trianglesContainers.add(new Triangles0());
		// 20000 equals the span of every Part0 axis, -10000 to 10000, and the magnitude of each
		// Part1 entry.
		containersScale = 20000;
		textureScale = 10240;
		super.createArrays();
	}
	
	class Part0 extends Container {
		public Part0() {
			super();
			type = 0;
			val = new short[]{
					
					10000,-10000,10000,
					10000,10000,10000,
					-10000,10000,10000,
					-10000,-10000,10000,
					
					-10000,10000,-10000,
					-10000,-10000,-10000,
					10000,-10000,-10000,
					10000,10000,-10000
			};
		}
	}
	
	class Part1 extends Container {
		public Part1() {
			super();
			type = 1;
			val = new short[]{
					0,0,20000,
					-20000,0,0,
					0,-20000,0,
					20000,0,0,
					0,20000,0,
					0,0,-20000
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
	 * Each row of 18 values is two nine-value groups that share one Part1 index, giving two
	 * triangles per Part1 entry.
	 */
	class Triangles0 extends TrianglesContainer {
		public Triangles0() {
			super();
			val = new short[]{
					0, 1, 2, 0, 0, 0,0,1,2,2,3,0,0,0,0,2,3,0,
					4, 5, 3, 1, 1, 1,2,3,3,3,2,4,1,1,1,3,2,2,
					5, 6, 0, 2, 2, 2,3,0,0,0,3,5,2,2,2,0,3,3,
					6, 7, 1, 3, 3, 3,0,1,1,1,0,6,3,3,3,1,0,0,
					7, 4, 2, 4, 4, 4,1,2,2,2,1,7,4,4,4,2,1,1,
					7, 6, 5, 5, 5, 5,1,0,3,5,4,7,5,5,5,3,2,1
			};
		}
	}
}
