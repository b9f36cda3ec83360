/*
 * Builds a static open band mesh from three data containers and one index table and hands them to
 * the inherited Model code. Part0 places 30 positions at 15 angles about 24° apart, each angle
 * having a point at z 5470 and one at z 16506. Part1 gives one in-plane triple per angle, and
 * Part2 gives 32 pairs whose first value wraps from 0x0200 back to 0x0000 partway through.
 * Triangles0 forms 30 faces, two per column, each from three rows indexing Part0, Part1 and Part2
 * in turn. createArrays sets everything before calling super.createArrays.
 */
package asd.kids_games.cityrunner.Models.nebo_gori_oblaka;

import game.render.Model;

public class oblaka extends Model {

    /**
     * Containers are added in type order 0, 1, 2, matching the order of the three rows of each
     * face in Triangles0.
     */
    @Override
    public void createArrays() {
        containers.add(new Part0());
        containers.add(new Part1());
        containers.add(new Part2());
        trianglesContainers.add(new Triangles0());
        containersScale = 20000.0f;
        // Just above 0x0064 (100), the larger second value in Part2; the first values there reach
        // 0x0200, far beyond it.
        textureScale = 103.114f;
        // Called last, so containers, triangle table and scales are all set before the inherited
        // createArrays runs.
        super.createArrays();
    }

    /**
     * Each row is x, y, z. Vertices 0 and 3 share an angle, as do 1 and 2, with 0 and 1 low; from
     * 4 on, even indices are low (z 5470) and odd ones high (z 16506). Worked check: vertex 1 at
     * (19866, 8834) gives radius √(19866² + 8834²) ≈ 21742 at about 24° from vertex 0, and 15 ×
     * 24° = 360°.
     */
    class Part0 extends Container {
        public Part0(){
            type = 0;
            val = new short[] {
                    21745, -12, 5470, //0
                    19866, 8834, 5470, //1
                    19866, 8834, 16506, //2
                    21745, -12, 16506, //3

                    14552, 16148, 5470, //4
                    14552, 16148, 16506, //5

                    6720, 20670, 5470, //6
                    6720, 20670, 16506, //7

                    -2274, 21616, 5470, //8
                    -2274, 21616, 16506, //9
                    -10874, 18822, 5470, //10
                    -10874, 18822, 16506, //11
                    -17594, 12769, 5470, //12
                    -17594, 12769, 16506, //13
                    -21271, 4510, 5470, //14
                    -21271, 4510, 16506, //15
                    -21271, -4534, 5470, //16
                    -21271, -4534, 16506, //17
                    -17594, -12794, 5470, //18
                    -17594, -12794, 16506, //19
                    -10874, -18846, 5470, //20
                    -10874, -18846, 16506, //21
                    -2274, -21640, 5470, //22
                    -2274, -21640, 16506, //23
                    6720, -20694, 5470, //24
                    6720, -20694, 16506, //25
                    14552, -16174, 5470, //26
                    14552, -16174, 16506, //27
                    19866, -8858, 5470, //28
                    19866, -8858, 16506 //29
            };
        }
    }

    /**
     * One entry per angle, all with z 0. Entry 0 (5, 0, 0) points the same way as vertex 0 at
     * (21745, -12), so these point away from the axis. Face 0 maps vertices 1 and 2, which share
     * an angle, both to entry 1.
     */
    class Part1 extends Container {
        public Part1(){
            type = 1;
            val = new short[] {
                    0x0005, 0x0000, 0x0000,
                    0x0004, 0x0002, 0x0000,
                    0x0003, 0x0003, 0x0000,
                    0x0001, 0x0004, 0x0000,
                    0x0000, 0x0004, 0x0000,
                    (short)0xFFFE, 0x0004, 0x0000,
                    (short)0xFFFC, 0x0002, 0x0000,
                    (short)0xFFFC, 0x0001, 0x0000,
                    (short)0xFFFC, (short)0xFFFF, 0x0000,
                    (short)0xFFFC, (short)0xFFFE, 0x0000,
                    (short)0xFFFE, (short)0xFFFC, 0x0000,
                    0, (short)0xFFFC, 0x0000,
                    0x0001, (short)0xFFFC, 0x0000,
                    0x0003, (short)0xFFFD, 0x0000,
                    0x0004, (short)0xFFFE, 0x0000
            };
        }
    }

    /**
     * The second value is always 0x0064 or 0x0001, giving a high and low entry per column. The
     * first value climbs in steps of about 0x22 from 0x0176 to 0x0200, then restarts at 0x0000 and
     * climbs to 0x0154. Vertex 8 therefore gets pair 8 (u 0x0200) in the face with rows 18–20, but
     * pair 10 (u 0x0000) in the face with rows 24–26.
     */
    class Part2 extends Container {
        public Part2(){
            type = 2;
            val = new short[]{
                    (short)0x0176, 0x0064,
                    (short)0x0199, 0x0064,
                    (short)0x0199, 0x0001,
                    (short)0x0176, 0x0001,
                    (short)0x01BB, 0x0064,
                    (short)0x01BB, 0x0001,
                    (short)0x01DE, 0x0064,
                    (short)0x01DE, 0x0001,
                    0x0200, 0x0064,
                    0x0200, 0x0001,
                    0x0000, 0x0064,
                    0x0022, 0x0064,
                    0x0022, 0x0001,
                    0x0000, 0x0001,
                    0x0043, 0x0064,
                    0x0043, 0x0001,
                    0x0065, 0x0064,
                    0x0065, 0x0001,
                    (short)0x0087, 0x0064,
                    (short)0x0087, 0x0001,
                    (short)0x00A9, 0x0064,
                    (short)0x00A9, 0x0001,
                    (short)0x00CB, 0x0064,
                    (short)0x00CB, 0x0001,
                    (short)0x00ED, 0x0064,
                    (short)0x00ED, 0x0001,
                    (short)0x010F, 0x0064,
                    (short)0x010F, 0x0001,
                    (short)0x0131, 0x0064,
                    (short)0x0131, 0x0001,
                    (short)0x0154, 0x0064,
                    (short)0x0154, 0x0001,
            };
        }
    }

    /**
     * 90 rows form 30 faces; the inline numbers mark each face's first row. Face 0 traced:
     * vertices 0, 1, 2 are (21745, -12, 5470), (19866, 8834, 5470), (19866, 8834, 16506), with
     * Part1 entries 0, 1, 1 and Part2 pairs 0, 1, 2. The last two faces, using vertices 28, 0, 3
     * and 3, 29, 28 with pairs 30, 0, 3 and 3, 31, 30, join the final column back to the first.
     */
    class Triangles0 extends TrianglesContainer {
        public Triangles0(){
            val = new short[] {
                    0, 1, 2, // 0
                    0, 1, 1,
                    0, 1, 2,

                    2, 3, 0, // 3
                    1, 0, 0,
                    2, 3, 0,

                    1, 4, 5, //6
                    1, 2, 2,
                    1, 4, 5,

                    5, 2, 1, // 9
                    2, 1, 1,
                    5, 2, 1,

                    4, 6, 7, //12
                    2, 3, 3,
                    4, 6, 7,

                    7, 5, 4, //15
                    3, 2, 2,
                    7, 5, 4,

                    6, 8,  9, //18
                    3, 4, 4,
                    6, 8, 9,

                    9, 7, 6, //21
                    4, 3, 3,
                    9, 7, 6,

                    8, 10, 11, //24
                    4, 5, 5,
                    10, 11, 12,

                    11, 9, 8, //27
                    5, 4, 4,
                    12, 13, 10,

                    10, 12, 13, //30
                    5, 6, 6,
                    11, 14, 15,

                    13, 11, 10, //33
                    6, 5, 5,
                    15, 12, 11,

                    12, 14, 15, //36
                    6, 7, 7,
                    14, 16, 17,

                    15, 13, 12, //39
                    7, 6, 6,
                    17, 15, 14,

                    14, 16, 17, //42
                    7, 8, 8,
                    16, 18, 19,

                    17, 15, 14, //45
                    8, 7, 7,
                    19, 17, 16,

                    16, 18, 19, //48
                    8, 9, 9,
                    18, 20, 21,

                    19, 17, 16, //51
                    9, 8, 8,
                    21, 19, 18,

                    18, 20, 21, //54
                    9, 10, 10,
                    20, 22, 23,

                    21, 19, 18, //57
                    10, 9, 9,
                    23, 21, 20,

                    20, 22, 23, //60
                    10, 11, 11,
                    22, 24, 25,

                    23, 21, 20, //63
                    11, 10, 10,
                    25, 23, 22,

                    22, 24, 25, //66
                    11, 12, 12,
                    24, 26, 27,

                    25, 23, 22, //69
                    12, 11, 11,
                    27, 25, 24,

                    24, 26, 27, //72
                    12, 13, 13,
                    26, 28, 29,

                    27, 25, 24, //75
                    13, 12, 12,
                    29, 27, 26,

                    26, 28, 29, //78
                    13, 14, 14,
                    28, 30, 31,

                    29, 27, 26, //81
                    14, 13, 13,
                    31, 29, 28,

                    28, 0, 3, //84
                    14, 0, 0,
                    30, 0, 3,

                    3, 29, 28, //87
                    0, 14, 14,
                    3, 31, 30,
                    };
        }
    }
}
