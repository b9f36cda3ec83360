/*
 * Registers three coordinate containers typed 0, 1 and 2 and one triangle index container, sets
 * both scales, then lets the base createArrays run after everything is in place.
 */
package asd.kids_games.cityrunner.Models.pekin;

import game.render.Model;

public class dom7 extends Model {

	@Override
	public void createArrays() {
		
		containers.add(new Part0());
		containers.add(new Part1());
		containers.add(new Part2());

		trianglesContainers.add(new Triangles0());
		
		containersScale = 200.0f;
		textureScale = 526.316f;
		
		super.createArrays();
	}

	class Part0 extends Container {
		public Part0() {			
			type = 0;
			// Eight triples give the corners of one box: x from -9547 to 9547, y from 120 to
			// 11299, z from 0 to 26865.
			val = new short[] {
					-9547, 11299, 0, 
					-9547, 120, 0, 
					-9547, 120, 26865, 
					-9547, 11299, 26865, 
					9547, 120, 0, 
					9547, 120, 26865, 
					9547, 11299, 0, 
					9547, 11299, 26865, 
			};
		}
	}

	class Part1 extends Container {
		public Part1() {			
			type = 1;
			val = new short[] {
					-5, 0, 0, 
					0, -5, 0, 
					5, 0, 0, 
			};
		}
	}

	class Part2 extends Container {
		public Part2() {
			type = 2;			
			val = new short[] {
					294, 457, 460, 
					457, 460, 14, 
					294, 14, 20, 
					451, 267, 451, 
					267, 21, 20, 
					21, 290, 458, 
					459, 458, 459, 
					199, 290, 199, 
			};
		}
	}

	class Triangles0 extends TrianglesContainer {
		public Triangles0() {
			// In groups of nine, first triples index Part0's eight triples (up to 7), and middle
			// triples use only 0 to 2, within Part1's three.
			val = new short[] { 
					0, 1, 2, 0, 0, 0, 
					0, 1, 2, 2, 3, 0, 
					0, 0, 0, 2, 3, 0, 
					1, 4, 5, 1, 1, 1, 
					4, 5, 6, 5, 2, 1, 
					1, 1, 1, 6, 7, 4, 
					4, 6, 7, 2, 2, 2, 
					8, 9, 10, 7, 5, 4, 
					2, 2, 2, 10, 11, 8,
			};
		}
	}  
}
