/*
 * Builds a fixed mesh by filling the inherited lists with three data blocks (types 0, 1 and 2) and
 * two triangle lists, then setting the two scale fields, and only after that calling the base
 * class's createArrays. Each triangle is nine shorts: three indices into the 42 type-0 triples,
 * three into the four type-1 triples and three into the 20 type-2 pairs. The geometry is two
 * raised strips, one near x = +21000 and one near x = -21000, running from y = -28000 to 28000
 * with heights 0 to 1400.
 */
package asd.kids_games.cityrunner.Models.decor_city;

import game.render.Model;

public class bordur_0 extends Model {
	@Override
	public void createArrays() {

		containers.add(new Part0());
		containers.add(new Part1());
		containers.add(new Part2());

		trianglesContainers.add(new Triangles0());
		trianglesContainers.add(new Triangles1());

		// road_0 uses the same containersScale and the same y range of ±28000, and these strips
		// span its edges at x = ±21000.
		containersScale = 7000f;
		textureScale = 292.004f;

		// Called only after the lists and scales above are set, so the base method sees them
		// complete.
		super.createArrays();

	}

	class Part0 extends Model.Container {

		public Part0() {

			// Holds 42 x, y, z triples (indices 0 to 41). The values are shorts, so any edit must
			// stay within -32768 to 32767, and the ±28000 ends are already close to that limit.
			type = 0;

			/* Массив вершин (не текстурных координат).
			 */
			val = new short[] {
				
					20522*1, 0*1, 1400*1,
					21512*1, 0*1, 1400*1,
					21512*1, 14000*1, 1400*1,
					20522*1, 14000*1, 1400*1,
					20522*1, 0*1, 0*1,
					20522*1, 14000*1, 0*1,
					-21482*1, 0*1, 1400*1,
					-20522*1, 0*1, 1400*1,
					-20522*1, 14000*1, 1400*1,
					-21477*1, 14000*1, 1400*1,
					-20522*1, 0*1, 0*1,
					-20522*1, 14000*1, 0*1,
					20522*1, -28000*1, 1400*1,
					21512*1, -28000*1, 1400*1,
					21512*1, -14000*1, 1400*1,
					20522*1, -14000*1, 1400*1,
					21512*1, 28000*1, 1400*1,
					20522*1, 28000*1, 1400*1,
					20522*1, -28000*1, 0*1,
					20522*1, -14000*1, 0*1,
					20522*1, 28000*1, 0*1,
					-21482*1, -28000*1, 1400*1,
					-20522*1, -28000*1, 1400*1,
					-20522*1, -14000*1, 1400*1,
					-21477*1, -14000*1, 1400*1,
					-20522*1, 28000*1, 1400*1,
					-21482*1, 28000*1, 1400*1,
					-20522*1, -28000*1, 0*1,
					-20522*1, -14000*1, 0*1,
					-20522*1, 28000*1, 0*1,
					21548*1, 0*1, 0*1,
					21548*1, 14000*1, 0*1,
					21548*1, -28000*1, 0*1,
					21548*1, -14000*1, 0*1,
					21548*1, 28000*1, 0*1,
					-21486*1, 0*1, 0*1,
					-21486*1, 14000*1, 0*1,
					-21486*1, 14000*1, 1400*1,
					-21486*1, -28000*1, 0*1,
					-21486*1, -14000*1, 0*1,
					-21486*1, -14000*1, 1400*1,
					-21486*1, 28000*1, 0*1
		};

		}

	}

	class Triangles0 extends Model.TrianglesContainer {

		public Triangles0() {

			// Read as nine-value records. For example, the first record 0,1,2 / 0,0,0 / 0,1,2
			// joins vertices (20522,0,1400), (21512,0,1400) and (21512,14000,1400), uses type-1
			// entry 0 at every corner and uses type-2 pairs 0 to 2. The last record stops after
			// its vertex triple 31, 2, 1, and its other six values open Triangles1, so the two
			// arrays split into whole records only when they are joined in the order they are
			// added.
			val = new short[] {
				0, 1, 2,
				0, 0, 0,
				0, 1, 2,
				2, 3, 0,
				0, 0, 0,
				2, 3, 0,
				4, 0, 3,
				1, 1, 1,
				4, 5, 6,
				3, 5, 4,
				1, 1, 1,
				6, 7, 4,
				6, 7, 8,
				0, 0, 0,
				1, 0, 3,
				8, 9, 6,
				0, 0, 0,
				3, 2, 1,
				7, 10, 11,
				2, 2, 2,
				5, 4, 7,
				11, 8, 7,
				2, 2, 2,
				7, 6, 5,
				12, 13, 14,
				0, 0, 0,
				8, 9, 10,
				14, 15, 12,
				0, 0, 0,
				10, 11, 8,
				15, 14, 1,
				0, 0, 0,
				11, 10, 1,
				1, 0, 15,
				0, 0, 0,
				1, 0, 11,
				16, 17, 3,
				0, 0, 0,
				12, 13, 3,
				3, 2, 16,
				0, 0, 0,
				3, 2, 12,
				18, 12, 15,
				1, 1, 1,
				14, 15, 16,
				15, 19, 18,
				1, 1, 1,
				16, 17, 14,
				19, 15, 0,
				1, 1, 1,
				17, 16, 5,
				0, 4, 19,
				1, 1, 1,
				5, 4, 17,
				17, 20, 5,
				1, 1, 1,
				18, 19, 7,
				5, 3, 17,
				1, 1, 1,
				7, 6, 18,
				21, 22, 23,
				0, 0, 0,
				9, 8, 11,
				23, 24, 21,
				0, 0, 0,
				11, 10, 9,
				24, 23, 7,
				0, 0, 0,
				10, 11, 0,
				7, 6, 24,
				0, 0, 0,
				0, 1, 10,
				25, 26, 9,
				0, 0, 0,
				13, 12, 2,
				9, 8, 25,
				0, 0, 0,
				2, 3, 13,
				22, 27, 28,
				2, 2, 2,
				15, 14, 17,
				28, 23, 22,
				2, 2, 2,
				17, 16, 15,
				23, 28, 10,
				2, 2, 2,
				16, 17, 4,
				10, 7, 23,
				2, 2, 2,
				4, 5, 16,
				29, 25, 8,
				2, 2, 2,
				19, 18, 6,
				8, 11, 29,
				2, 2, 2,
				6, 7, 19,
				1, 30, 31,
				3, 3, 3,
				5, 4, 7,
				31, 2, 1,
			};
		}
	}

	class Triangles1 extends Model.TrianglesContainer {

		public Triangles1() {

			// Opens with the six missing values of the record cut off in Triangles0. Middle
			// triples such as 3, 3, 2 give the corners of one triangle different type-1 entries.
			val = new short[] {
				3, 3, 3,
				7, 6, 5,
				13, 32, 33,
				3, 3, 3,
				15, 14, 17,
				33, 14, 13,
				3, 3, 3,
				17, 16, 15,
				14, 33, 30,
				3, 3, 3,
				16, 17, 4,
				30, 1, 14,
				3, 3, 3,
				4, 5, 16,
				34, 16, 2,
				3, 3, 3,
				19, 18, 6,
				2, 31, 34,
				3, 3, 3,
				6, 7, 19,
				6, 35, 36,
				3, 3, 2,
				5, 4, 7,
				36, 37, 6,
				2, 2, 3,
				7, 6, 5,
				21, 38, 39,
				3, 3, 2,
				15, 14, 17,
				39, 40, 21,
				2, 2, 3,
				17, 16, 15,
				40, 39, 35,
				2, 2, 3,
				16, 17, 4,
				35, 6, 40,
				3, 3, 2,
				4, 5, 16,
				41, 26, 37,
				3, 3, 2,
				19, 18, 6,
				37, 36, 41,
				2, 2, 3,
				6, 7, 19
			};

		}
	}

	class Part1 extends Model.Container {

		public Part1() {

			// Four triples, matching the middle-index values 0 to 3 used by both triangle lists.
			// Removing or reordering one changes what those indices point to.
			type = 1;

			val = new short[] {

				0*1, 0*1, 5*1,
				-5*1, 0*1, 0*1,
				5*1, 0*1, 0*1,
				4*1, 0*1, 0*1

			};


		}
	}

	class Part2 extends Model.Container {

		public Part2() {

			// Forty values read as 20 pairs, matching the type-2 indices 0 to 19. Forty is not a
			// multiple of three, so the pairs cross the three-per-line layout.
			type = 2;

			val = new short[] {

					291*1, 258*1, 195*1,
					258*1, 195*1, 19*1,
					291*1, 19*1, 99*1,
					259*1, 0*1, 259*1,
					0*1, 20*1, 98*1,
					20*1, 291*1, 737*1,
					195*1, 737*1, 195*1,
					498*1, 291*1, 498*1,
					195*1, -219*1, 291*1,
					-219*1, 100*1, 738*1,
					0*1, 738*1, 0*1,
					499*1, 100*1, 499*1,
					0*1, -219*1, 98*1,
					-219*1

			};

		}
	}
}
