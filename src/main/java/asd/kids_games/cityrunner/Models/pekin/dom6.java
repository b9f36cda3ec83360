/*
 * Builds a fixed model: three coordinate containers typed 0, 1 and 2 and one triangle index
 * container join the inherited lists, both scales are set, and the base createArrays runs last,
 * once all of that is in place.
 */
package asd.kids_games.cityrunner.Models.pekin;

import game.render.Model;

public class dom6 extends Model {

	@Override
	public void createArrays() {

		containers.add(new Part0());
		containers.add(new Part1());
		containers.add(new Part2());

		trianglesContainers.add(new Triangles0());

		containersScale = 90.0f;
		textureScale = 516.285f;

		super.createArrays();		
	}

	class Part0 extends Container {
		public Part0() {			
			type = 0;
			// Sixteen x,y,z triples outline two boxes over z 0 to 27005: x -3322 to -142 with y
			// 3414 to 10225, and x -3412 to 3398 with y 286 to 3466.
			val = new short[] {
					-3322, 10225, 0, 
					-3322, 3414, 0, 
					-3322, 3414, 27005, 
					-3322, 10225, 27005, 
					-142, 3414, 0, 
					-142, 10225, 0, 
					-142, 10225, 27005, 
					-142, 3414, 27005, 
					-3412, 3466, 0, 
					-3412, 286, 0, 
					-3412, 286, 27005, 
					-3412, 3466, 27005, 
					3398, 286, 0, 
					3398, 286, 27005, 
					3398, 3466, 0, 
					3398, 3466, 27005, 
			};
		}
	}

	class Part1 extends Container {
		public Part1() {			
			type = 1;
			val = new short[] {
					-5, 0, 0,
					5, 0, 0,
					0, -5, 0,
			};
		}
	}

	class Part2 extends Container {
		public Part2() {
			type = 2;			
			val = new short[] {
					34, 489, 178,
					493, 174, 10,
					30, 9, 325,
					4, 252, 7,
					252, 497, 326,
					500, 
			};
		}
	}

	class Triangles0 extends TrianglesContainer {
		public Triangles0() {
			// In groups of nine, the first triple indexes Part0's triples (up to 15) and the
			// middle one stays within Part1's three.
			val = new short[] {
					0, 1, 2, 0, 0, 0,
					0, 1, 2, 2, 3, 0,
					0, 0, 0, 2, 3, 0,
					4, 5, 6, 1, 1, 1,
					1, 0, 3, 6, 7, 4,
					1, 1, 1, 3, 2, 1,
					8, 9, 10, 0, 0, 0,
					4, 5, 6, 10, 11, 8,
					0, 0, 0, 6, 7, 4,
					9, 12, 13, 2, 2, 2,
					0, 1, 2, 13, 10, 9,
					2, 2, 2, 2, 3, 0,
					12, 14, 15, 1, 1, 1,
					4, 5, 6, 15, 13, 12,
					1, 1, 1, 6, 7, 4,
			};
		}
	}   

}
