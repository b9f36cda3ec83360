/*
 * Builds a flat rectangle at z = 0 covering x -21000 to 21000 and y -28000 to 28000, using ten
 * vertices in rows 14000 apart. It fills the inherited lists with blocks of types 0, 1 and 2 and
 * one triangle list before calling the base class's createArrays.
 */
package asd.kids_games.cityrunner.Models.decor_city;

import game.render.Model;

public class road_0 extends Model {
	@Override
	public void createArrays() {

		containers.add(new Part0());
		containers.add(new Part1());
		containers.add(new Part2());

		trianglesContainers.add(new Triangles0());

		containersScale = 7000f;
		textureScale = 90.364f;

		super.createArrays();

	}

	class Part0 extends Model.Container {

		public Part0() {

			type = 0;

			/* Массив вершин (не текстурных координат).
			 */
			val = new short[] {
				
					21000*1, 0*1, 0*1, 
					-21000*1, 0*1, 0*1, 
					-21000*1, -14000*1, 0*1, 
					21000*1, -14000*1, 0*1, 
					21000*1, 28000*1, 0*1, 
					-21000*1, 28000*1, 0*1, 
					-21000*1, 14000*1, 0*1, 
					21000*1, 14000*1, 0*1, 
					-21000*1, -28000*1, 0*1, 
					21000*1, -28000*1, 0*1
		};

		}

	}

	class Triangles0 extends Model.TrianglesContainer {

		public Triangles0() {

			// Eight records, two for each band between rows. Each uses type-1 entry 0 and reuses
			// its vertex triple as its type-2 triple. For example, 7, 6, 1 and 1, 0, 7 close the
			// band from y 0 to 14000.
			val = new short[] {
				0, 1, 2,
				0, 0, 0,
				0, 1, 2,
				2, 3, 0,
				0, 0, 0,
				2, 3, 0,
				4, 5, 6,
				0, 0, 0,
				4, 5, 6,
				6, 7, 4,
				0, 0, 0,
				6, 7, 4,
				7, 6, 1,
				0, 0, 0,
				7, 6, 1,
				1, 0, 7,
				0, 0, 0,
				1, 0, 7,
				8, 9, 3,
				0, 0, 0,
				8, 9, 3,
				3, 2, 8,
				0, 0, 0,
				3, 2, 8
			};
		}
	}

	class Part1 extends Model.Container {

		public Part1() {

			type = 1;

			val = new short[] {

				0*1, 0*1, 5*1

			};


		}
	}

	class Part2 extends Model.Container {

		public Part2() {

			type = 2;

			// Twenty values give ten pairs, one for each vertex.
			val = new short[] {

				451*1, -90*1, 451*1,
				180*1, 481*1, 180*1,
				481*1, -90*1, 391*1,
				-90*1, 391*1, 180*1,
				421*1, 180*1, 421*1,
				-90*1, 512*1, 180*1,
				512*1, -90*1

			};

		}
	}
}
