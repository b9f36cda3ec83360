/*
 * Builds a flat mesh at z = 0 by filling the inherited lists with one block each of types 0, 1 and
 * 2 and one triangle list, setting the scale fields, and calling the base class's createArrays
 * last. The 20 vertices form two strips, one at x -20000 to -3000 and one at x 3000 to 20000, each
 * spanning y -4000 to 4000, with a 6000-wide gap between them.
 */
package asd.kids_games.cityrunner.Models.decor_city;

import game.render.Model;

public class grass_0 extends Model {
	@Override
	public void createArrays() {

		containers.add(new Part0());
		containers.add(new Part1());
		containers.add(new Part2());

		trianglesContainers.add(new Triangles0());

		containersScale = 1000f;
		textureScale = 25.613f;

		super.createArrays();

	}

	class Part0 extends Model.Container {

		public Part0() {

			// Vertices come in groups of four, each making one rectangle. For example, vertices 0
			// to 3 cover x -20000 to -3000 and y -2000 to 0.
			type = 0;

			/* Массив вершин (не текстурных координат).
			 */
			val = new short[] {
				
					-3000*1, 0*1, 0*1, 
					-20000*1, 0*1, 0*1, 
					-20000*1, -2000*1, 0*1, 
					-3000*1, -2000*1, 0*1, 
					20000*1, 0*1, 0*1, 
					3000*1, 0*1, 0*1, 
					3000*1, -2000*1, 0*1, 
					20000*1, -2000*1, 0*1, 
					-3000*1, 4000*1, 0*1, 
					-20000*1, 4000*1, 0*1, 
					-20000*1, 2000*1, 0*1, 
					-3000*1, 2000*1, 0*1, 
					-20000*1, -4000*1, 0*1, 
					-3000*1, -4000*1, 0*1, 
					20000*1, 4000*1, 0*1, 
					3000*1, 4000*1, 0*1, 
					3000*1, 2000*1, 0*1, 
					20000*1, 2000*1, 0*1, 
					3000*1, -4000*1, 0*1, 
					20000*1, -4000*1, 0*1
		};

		}

	}

	class Triangles0 extends Model.TrianglesContainer {

		public Triangles0() {

			// Sixteen nine-value records, two per rectangle, such as 0, 1, 2 and 2, 3, 0 for the
			// first one. Each record reuses its vertex triple as its type-2 triple, so pair n goes
			// with vertex n.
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
				8, 9, 10,
				0, 0, 0,
				8, 9, 10,
				10, 11, 8,
				0, 0, 0,
				10, 11, 8,
				11, 10, 1,
				0, 0, 0,
				11, 10, 1,
				1, 0, 11,
				0, 0, 0,
				1, 0, 11,
				12, 13, 3,
				0, 0, 0,
				12, 13, 3,
				3, 2, 12,
				0, 0, 0,
				3, 2, 12,
				14, 15, 16,
				0, 0, 0,
				14, 15, 16,
				16, 17, 14,
				0, 0, 0,
				16, 17, 14,
				17, 16, 5,
				0, 0, 0,
				17, 16, 5,
				5, 4, 17,
				0, 0, 0,
				5, 4, 17,
				18, 19, 7,
				0, 0, 0,
				18, 19, 7,
				7, 6, 18,
				0, 0, 0,
				7, 6, 18
			};
		}
	}

	class Part1 extends Model.Container {

		public Part1() {

			// This is the only triple, which is why every middle index in the triangle list is 0.
			type = 1;

			val = new short[] {

				0*1, 0*1, 5*1

			};


		}
	}

	class Part2 extends Model.Container {

		public Part2() {

			// Forty values give 20 pairs, one for each vertex index from 0 to 19.
			type = 2;

			val = new short[] {

				217*1, -102*1, 0*1,
				-102*1, 0*1, -76*1,
				217*1, -76*1, 512*1,
				-102*1, 294*1, -102*1,
				294*1, -76*1, 512*1,
				-76*1, 217*1, -153*1,
				0*1, -153*1, 0*1,
				-128*1, 217*1, -128*1,
				0*1, -51*1, 217*1,
				-51*1, 512*1, -153*1,
				294*1, -153*1, 294*1,
				-128*1, 512*1, -128*1,
				294*1, -51*1, 512*1,
				-51*1

			};

		}
	}
}
