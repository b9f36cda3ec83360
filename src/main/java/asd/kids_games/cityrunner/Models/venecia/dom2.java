/*
 * Builds mesh data for another model: three containers tagged type 0, 1 and 2, one
 * TrianglesContainer with nine groups, containersScale 1000 and textureScale 512.975, then
 * super.createArrays() last.
 */
package asd.kids_games.cityrunner.Models.venecia;

import game.render.Model;

public class dom2 extends Model {
	
	@Override
	public void createArrays() {
		containers.add(new Part0());
		containers.add(new Part1());
		containers.add(new Part2());
		trianglesContainers.add(new Triangles0());
		containersScale = 1000;
		textureScale = 512.975f;
		super.createArrays();
	}
	
	/**
	 * Entry 6, at x = -49, is the only entry not on x = 4842 or x = -4940.
	 */
	class Part0 extends Container {
		public Part0() {
			super();
			type = 0;
			val = new short[]{
					
					4842,169,23,
					4842,3933,23,
					4842,3933,14495,
					4842,169,14495,
					
					-4940,169,23,
					-4940,169,14495,
					
					-49,3933,15128,
					-4940,3933,14495,
					-4940,3933,23
					
			};
		}
	}	
	
	class Part1 extends Container {
		public Part1() {
			super();
			type = 1;
			val = new short[]{
					5,0,0,
					0,-5,0,
					0,-1,4,
					0,0,4,
					-5,0,0,
			};
		}
	}	
	
	class Part2 extends Container {
		public Part2() {
			super();
			type = 2;
			val = new short[]{
					
					337,512,
					438,512,
					438,27,
					337,27,
					
					0,514,
					328,514,
					328,28,
					0,30,
					
					511,335,
					449,417,
					512,498,
					449,498,
					
					337,28,
					438,28,
					448,335
					
			};
		}
	}
	
	/**
	 * Four full rows of two groups and a final single group make 81 values, or nine triangles; the
	 * Part2 indices used here reach 14.
	 */
	class Triangles0 extends TrianglesContainer {
		public Triangles0() {
			super();
			val = new short[]{

					0,1,2,0,0,0,0,1,2,2,3,0,0,0,0,2,3,0,
					4,0,3,1,1,1,	4,5,6,3,5,4,1,1,1,6,7,4,
					3,6,5,2,2,2,	8,9,10,5,6,7,3,3,3,10,9,11,
					8,4,5,4,4,4,	1,0,12,5,7,8,4,4,4,12,13,1,
					2,6,3,3,3,3,14,9,8
					
			};
		}
	}
}
