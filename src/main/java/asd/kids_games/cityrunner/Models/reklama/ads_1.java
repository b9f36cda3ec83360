/*
 * Builds fixed mesh data for a model in the same way as ads_0, with the same Part0, Part1 and
 * triangle arrays; only the Part2 values and textureScale (518.271 instead of 537.928) differ, so
 * both share one shape with different Part2 entries.
 */
package asd.kids_games.cityrunner.Models.reklama;

import game.render.Model;

public class ads_1 extends Model {
	
	@Override
	public void createArrays() {
		containers.add(new Part0());
		containers.add(new Part1());
		containers.add(new Part2());
		trianglesContainers.add(new Triangles0());
		containersScale = 500;
		textureScale = 518.271f;
		super.createArrays();
	}
	
	class Part0 extends Container {
		public Part0() {
			super();
			type = 0;
			val = new short[]{
					
					-1343,-5177,0,
					-1343,4699,0,
					676,4699,0,
					676,-5177,0,
					
					-1343,-5177,27695,
					676,-5177,27695,
					676,4699,27695,
					-1343,4699,27695,
					-1343,-5177,10662,
					-1343,4699,10662,
					-1343,4199,27195,
					-1343,-4677,27195,
					-1343,4199,11162,
					-1343,-4677,11162
			};
		}
	}
	
	class Part1 extends Container {
		public Part1() {
			super();
			type = 1;
			val = new short[]{
					0,0,-5,
					0,0,5,
					0,-5,0,
					5,0,0,
					0,5,0,
					-5,0,0,
			};
		}
	}
	
	/**
	 * Five two-value entries; as in ads_0, entry 0 serves every triangle except the last two,
	 * which use entries 1 to 4 on the inset corners 10 to 13 of Part0.
	 */
	class Part2 extends Container {
		public Part2() {
			super();
			type = 2;
			val = new short[]{
					235,259,
					511,24,
					266,24,
					266,467,
					511,467
			};
		}
	}
	
	/**
	 * Twenty-four groups of nine values, three per container; index triples must stay below the
	 * entry counts 14, 6 and 5.
	 */
	class Triangles0 extends TrianglesContainer {
		public Triangles0() {
			super();
			val = new short[]{
					0,1,2,0,0,0,0,0,0,		2,3,0,0,0,0,0,0,0,
					4,5,6,1,1,1,0,0,0,		6,7,4,1,1,1,0,0,0,
	        	    0,3,5,2,2,2,0,0,0,		5,4,8,2,2,2,0,0,0,
	        	    0,5,8,2,2,2,0,0,0,		3,2,6,3,3,3,0,0,0,
	        	    6,5,3,3,3,3,0,0,0,		2,1,9,4,4,4,0,0,0,
	        	    2,9,7,4,4,4,0,0,0,		2,7,6,4,4,4,0,0,0,
	        	    0,8,9,5,5,5,0,0,0,		9,1,0,5,5,5,0,0,0,
	        	    4,7,10,5,5,5,0,0,0,		10,11,4,5,5,5,0,0,0,
	        	    7,9,12,5,5,5,0,0,0,		12,10,7,5,5,5,0,0,0,
	        	    9,8,13,5,5,5,0,0,0,		13,12,9,5,5,5,0,0,0,
	        	    8,4,11,5,5,5,0,0,0,		11,13,8,5,5,5,0,0,0,
	        	    11,10,12,5,5,5,1,2,3,	12,13,11,5,5,5,3,4,1
			};
		}
	}
}
