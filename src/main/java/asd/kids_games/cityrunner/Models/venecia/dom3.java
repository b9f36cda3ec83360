/*
 * Builds mesh data for a model with the same steps as the others: three containers tagged type 0,
 * 1 and 2, one TrianglesContainer of 20 nine-value groups, containersScale 3000 and textureScale
 * 513.386, then super.createArrays() last.
 */
package asd.kids_games.cityrunner.Models.venecia;

import game.render.Model;

public class dom3 extends Model {

	@Override
	public void createArrays() {
		containers.add(new Part0());
		containers.add(new Part1());
		containers.add(new Part2());
		trianglesContainers.add(new Triangles0());
		containersScale = 3000;
		textureScale = 513.386f;
		super.createArrays();
	}
	
	/**
	 * Sixteen entries symmetric about x = 0: the outer faces sit at x = ±14540 and the inner
	 * entries 8 to 15 at ±14139, which is 401 inside.
	 */
	class Part0 extends Container {
		
		public Part0() {
			super();
			type = 0;
			val = new short[]{
					
					-14540,9235,9,
					-14540,666,9,
					-14540,666,26170,
					-14540,9235,26170,
					
					14540,666,9,
					14540,9235,9,
					14540,9235,26170,
					14540,666,26170,
					
					-14139,964,24690,
					-14139,964,26170,
					14139,964,26170,
					14139,964,24690,
					
					-14139,9235,26170,
					14139,9235,26170,
					14139,9235,24690,
					-14139,9235,24690
					
			};
			
		};
		
	};	
	class Part1 extends Container {
		public Part1() {
			super();
			type = 1;
			val = new short[]{
					-5,0,0,
					5,0,0,
					0,-5,0,
					0,5,0,
					0,0,5,
			};
		}
	}
	
	/**
	 * Twenty-seven two-value entries, indices 0 to 26; entry 26, (151,31), is used only by the
	 * last two triangle groups.
	 */
	class Part2 extends Container {	
		public Part2() {
			super();
			type = 2;
			val = new short[]{
					
					151,512,
					7,512,
					7,1,
					151,1,
					
					503,512,
					359,512,
					359,1,
					503,1,
					
					7,31,
					503,31,
					362,24,
					497,24,
					
					493,21,
					362,21,
					173,24,
					173,21,
					
					42,21,
					38,24,
					491,21,
					44,21,
					
					451,323,
					401,323,
					401,209,
					451,209,
					
					359,30,
					503,30,
					151,31
					
			};
		}
		
	};
	/**
	 * Like Part0 and Part2, this class and its constructor end with semicolons that Java reads as
	 * empty declarations.
	 */
	class Triangles0 extends TrianglesContainer {
		
		public Triangles0() {
			super();
			val = new short[]{
					
					0,1,2,0,0,0,0,1,2,2,3,0,0,0,0,2,3,0,
					4,5,6,1,1,1,	4,5,6,6,7,4,1,1,1,6,7,4,
					1,4,7,2,2,2,	1,4,7,7,2,1,2,2,2,7,2,1,
					8,9,10,3,3,3,	2,8,9,10,11,8,3,3,3,9,7,2,
					3,2,9,4,4,4,	10,11,12,9,12,3,4,4,4,12,13,10,
					6,13,10,4,4,4,	14,15,16,10,7,6,4,4,4,16,17,14,
					7,10,9,4,4,4,	11,18,19,9,2,7,4,4,4,19,17,11,
					11,14,15,4,4,4,	20,21,22,15,8,11,4,4,4,22,23,20,
					11,10,13,0,0,0,	6,24,25,13,14,11,0,0,0,25,7,6,
					15,12,9,1,1,1,	26,3,2,9,8,15,1,1,1,2,8,26
					
			};
		};
		
	};
}
