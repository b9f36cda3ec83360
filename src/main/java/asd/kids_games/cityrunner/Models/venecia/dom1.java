/*
 * Builds mesh data for another model with the same steps as dom0: three containers tagged type 0,
 * 1 and 2, one TrianglesContainer, containersScale 2000 and textureScale 517.904, then
 * super.createArrays(). Its 16 triangle groups index 18 Part0, 5 Part1 and 29 Part2 entries.
 */
package asd.kids_games.cityrunner.Models.venecia;

import game.render.Model;

public class dom1 extends Model {
	
	@Override
	public void createArrays() {
		containers.add(new Part0());
		containers.add(new Part1());
		containers.add(new Part2());
		trianglesContainers.add(new Triangles0());
		containersScale = 2000;
		textureScale = 517.904f;
		super.createArrays();
	}
	
	class Part0 extends Container {
		public Part0() {
			super();
			type = 0;
			val = new short[]{
					
					10360,291,6,
					10360,5787,6,
					10360,5787,18803,
					10360,291,18803,
					
					-9308,291,6,
					-9308,291,18803,
					518,5403,20008,
					1958,5403,20008,
					-9308,5787,6,
					-9308,5787,18803,
					
					-61,1675,20631,
					-61,5403,20631,
					-61,5403,20008,
					-61,1675,19139,
					2095,1675,20631,
					2095,5403,20631,
					2095,1675,19139,
					2095,5403,20008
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
					-5,0,0,
					0,0,5,
			};
		}
	}	
	/**
	 * Twenty-nine two-value entries; the last, (278,87), sits alone on its row and is index 28.
	 */
	class Part2 extends Container {
		public Part2() {
			super();
			type = 2;
			val = new short[]{
					
					369,517,
					486,517,
					486,116,
					369,116,
					
					0,517,
					483,517,
					483,116,
					0,116,
					
					251,91,
					285,91,
					117,517,
					117,115,
					
					0,115,
					394,6,
					498,7,
					498,24,
					
					394,48,
					415,5,
					415,86,
					464,86,
					
					464,5,
					395,7,
					395,48,
					497,24,
					
					497,7,
					229,87,
					229,109,
					278,109,
					
					278,87
			};
		}
	}
	

	/**
	 * Line breaks do not follow the nine-value groups: the first three rows hold six values each
	 * and the next two hold 21, so groups line up with rows again only from the fifth row, after
	 * 54 values; the 144 values give 16 triangles.
	 */
	class Triangles0 extends TrianglesContainer {
		public Triangles0() {
			super();
			val = new short[]{
					0,1,2,0,0,0,
					0,1,2,2,3,0,
					0,0,0,2,3,0,		4,0,3,1,1,1,4,5,6,3,5,4,1,1,1,
					6,7,4,6,5,3,2,2,2,	8,7,6,3,7,6,2,2,2,6,9,8,
					8,4,5,3,3,3,		4,10,11,5,9,8,3,3,3,11,12,4,
					10,11,12,3,3,3,		13,14,15,12,13,10,3,3,3,15,16,13,
					11,10,14,4,4,4,		17,18,19,14,15,11,4,4,4,19,20,17,
					14,16,17,0,0,0,		21,22,23,17,15,14,0,0,0,23,24,21,
					10,13,16,1,1,1,		25,26,27,16,14,10,1,1,1,27,28,25
			};
		}
	}
}
