/*
 * Builds mesh data for one model: createArrays adds three Container objects tagged type 0, 1 and 2
 * plus one TrianglesContainer, sets containersScale to 2000 and textureScale, then calls
 * super.createArrays() last. The triangle array holds 17 nine-value groups whose index triples
 * refer to the 17 Part0, 7 Part1 and 23 Part2 entries.
 */
package asd.kids_games.cityrunner.Models.venecia;

import game.render.Model;

public class dom0 extends Model {

	@Override
	public void createArrays() {
		containers.add(new Part0());
		containers.add(new Part1());
		containers.add(new Part2());
		trianglesContainers.add(new Triangles0());
		containersScale = 2000;
		textureScale = 515.35f;
		super.createArrays();
	}
	
    /**
     * Coordinates must fit a short, -32768 to 32767; the largest here is 29718, on entry 8.
     */
    class Part0 extends Container {
        public Part0() {
            super();
            type = 0;
            val = new short[]{
            		
            		-9398,7648,0,
            		-9398,280,0,
            		-9398,280,26595,
            		-9398,7648,26595,
            		
            		9398,280,0,
            		9398,7648,0,
            		9398,7648,26595,
            		9398,280,26595,
            		
            		-1005,7648,29718,
            		513,2540,29312,
            		513,2540,27552,
            		513,3390,27912,
            		513,3390,29312,
            		-504,3390,27912,
            		-504,3390,29312,
            		-504,2540,29312,
            		-504,2540,27552
            		
            };
        }
    }

    /**
     * Seven three-value entries; only indices 0 to 6 are valid in the middle triple of a triangle
     * group.
     */
    class Part1 extends Container {
        public Part1() {
            super();
            type = 1;
            val = new short[]{
            		-5,0,0,
            		5,0,0,
            		0,-5,0,
            		1,0,4,
            		0,-1,4,
            		-1,0,4,
            		0,5,0,
            };
        }
    }

    /**
     * Twenty-three two-value entries, indexed 0 to 22 from the third triple of each triangle
     * group.
     */
    class Part2 extends Container {
        public Part2() {
            super();
            type = 2;
            val = new short[]{
            		
            		500,506,
            		308,506,
            		308,56,
            		500,56,
            		
            		13,506,
            		13,56,
            		231,52,
            		231,3,
            		
            		24,49,
            		495,54,
            		229,4,
            		16,53,
            		
            		411,37,
            		230,5,
            		198,48,
            		475,5,
            		
            		475,43,
            		503,35,
            		503,5,
            		475,36,
            		503,36,
            		
            		475,45,
            		503,45,
            };
        }
    }

    /**
     * Each row holds two groups except the last, which holds one, making 153 values; the group
     * that starts the fourth row, for example, uses Part0 entries 6, 8 and 7, Part1 index 3 and
     * Part2 entries 6, 7 and 8.
     */
    class Triangles0 extends TrianglesContainer {
        public Triangles0() {
            super();
            val = new short[]{
            		0,1,2,0,0,0,0,1,2,2,3,0,0,0,0,2,3,0,
            		4,5,6,1,1,1,	1,0,3,6,7,4,1,1,1,3,2,1,
            		1,4,7,2,2,2,	4,0,3,7,2,1,2,2,2,3,5,4,
            		
            		6,8,7,3,3,3,	6,7,8,7,8,2,4,4,4,9,10,11,
            		2,8,3,5,5,5,	12,13,14,9,10,11,1,1,1,15,16,17,
            		11,12,9,1,1,1,	17,18,15,12,11,13,6,6,6,15,19,20,
            		
            		13,14,12,6,6,6,	20,18,15,15,14,13,0,0,0,15,18,17,
            		13,16,15,0,0,0,	17,16,15,15,16,10,2,2,2,15,21,22,
            		10,9,15,2,2,2,	22,18,15
            };
        }
    }
}
