/*
 * Builds a static mesh shaped as an open band around the z axis and hands it to the inherited
 * Model code. Part0 places 32 positions on a circle of radius about 20711, at 22.5° steps, with
 * two heights per angle (8404 and -3371), so the band has 16 columns. Part1 holds sixteen small
 * in-plane triples, one per column, and Part2 holds 18 pairs between 1 and 511. Triangles0
 * stitches them into faces: each face takes three rows, whose first row indexes Part0, second
 * Part1 and third Part2. createArrays fills the lists and both scales before calling
 * super.createArrays.
 */
package asd.kids_games.cityrunner.Models.nebo_gori_oblaka;

import game.render.Model;

public class gori extends Model {

    /**
     * Containers are added as Part0, Part1, Part2, which matches their type values 0, 1, 2 and the
     * order of the three rows of every face in Triangles0.
     */
    @Override
    public void createArrays() {
        containers.add(new Part0());
        containers.add(new Part1());
        containers.add(new Part2());

        trianglesContainers.add(new Triangles0());
        // Plain constant; the ring radius 20711 in Part0 is about 1.04 times this value.
        containersScale = 20000.0f;
        // Just above 511, the largest value in Part2.
        textureScale = 513.026f;
        // Runs last, so the three containers, the triangle table and both scales are already set
        // when the inherited createArrays starts.
        super.createArrays();
    }

    /**
     * Each row is x, y, z. Vertices 0 to 3 alternate bottom, top, bottom, top, but from 4 on even
     * indices are the top (z 8404) and odd ones the bottom (z -3371). Worked check: vertex 4 at
     * (14646, 14646) has radius 14646·√2 ≈ 20712, the same ring as vertex 0 at (20711, 0).
     */
    class Part0 extends Container {
        public Part0(){
            type = 0;
            val = new short[] {
                    20711, 0, -3371, //0
                    19136, 7926, 8404, //1
                    19136, 7926, -3371, //2
                    20711, 0, 8404, //3

                    14646, 14646, 8404, //4
                    14646, 14646, -3371, //5

                    7926, 19136, 8404, //6
                    7926, 19136, -3371, //7
                    0, 20711, 8404, //8
                    0, 20711, -3371, //9
                    -7926, 19136, 8404, //10
                    -7926, 19136, -3371, //11
                    -14646, 14646, 8404, //12
                    -14646, 14646, -3371, //13
                    -19136, 7926, 8404, //14
                    -19136, 7926, -3371, //15
                    -20711, 0, 8404, //16
                    -20711, 0, -3371, //17
                    -19136, -7926, 8404, //18
                    -19136, -7926, -3371, //19
                    -14646, -14646, 8404, //20
                    -14646, -14646, -3371, //21
                    -7926, -19136, 8404, //22
                    -7926, -19136, -3371, //23
                    0, -20711, 8404, //24
                    0, -20711, -3371, //25
                    7926, -19136, 8404, //26
                    7926, -19136, -3371, //27
                    14646, -14646, 8404, //28
                    14646, -14646, -3371, //29
                    19136, -7926, 8404, //30
                    19136, -7926, -3371 //31
            };
        }
    }

    /**
     * (short)0xfffb is -5 as a signed 16-bit value. Every triple has z 0 and x, y about 4 to 5
     * long; entry 0 (-5, 0, 0) points opposite vertex 0 at (20711, 0), so these point toward the
     * axis. The two vertices at one angle share one entry: face 0 sends vertices 1 and 2 both to
     * entry 1.
     */
    class Part1 extends Container {
        public Part1(){
            type = 1;
            val = new short[] {
                    (short)0xfffb, 0, 0,
                    (short)0xfffc, (short)0xffff, 0,
                    (short)0xfffd, (short)0xfffd, 0,
                    (short)0xffff, (short)0xfffc, 0,
                    0, (short)0xfffb, 0,
                    0x0001, (short)0xfffc, 0,
                    0x0003, (short)0xfffd, 0,
                    0x0004, (short)0xffff, 0,
                    0x0005, 0, 0,
                    0x0004, 0x0001, 0,
                    0x0003, 0x0003, 0,
                    0x0001, 0x0004, 0,
                    0, 0x0005, 0,
                    (short)0xffff, 0x0004, 0,
                    (short)0xfffd, 0x0003, 0,
                    (short)0xfffc, 0x0001, 0
            };
        }
    }
    /**
     * Nine first values (1, 64, 128, 192, 256, 320, 384, 447, 511) each appear once with second
     * value 1 and once with 511, giving a low and a high entry per column of the band.
     */
    class Part2 extends Container {
        public Part2(){
            type = 2;
            val = new short[] {
                    256, 511,
                    192, 1,
                    192, 511,
                    256, 1,
                    128, 1,
                    128, 511,
                    64, 1,
                    64, 511,
                    1, 1,
                    1, 511,
                    320, 1,
                    320, 511,
                    384, 1,
                    384, 511,
                    447, 1,
                    447, 511,
                    511, 1,
                    511, 511

            };
        }
    }
    /**
     * 96 rows make 32 faces, two per column; the inline numbers mark the row where a face starts.
     * Face 0 traced: positions 0, 1, 2 are (20711, 0, -3371), (19136, 7926, 8404), (19136, 7926,
     * -3371); Part1 entries 0, 1, 1; Part2 pairs (256, 511), (192, 1), (192, 511). The last two
     * faces, with vertices 31, 3, 0 and 3, 31, 30, join the final column back to the first.
     */
    class Triangles0 extends TrianglesContainer {
        public Triangles0(){
            val = new short[] {
                    0, 1, 2, //0
                    0, 1, 1,
                    0, 1, 2,
                    1, 0, 3, //3

                    1, 0, 0,
                    1, 0, 3,
                    2, 4, 5, //6

                    1, 2, 2,
                    2, 4, 5,
                    4, 2, 1, //9

                    2, 1, 1,
                    4, 2, 1,
                    5, 6, 7, // 12

                    2, 3, 3,
                    5, 6, 7,
                    6, 5, 4, // 15

                    3, 2, 2,
                    6, 5, 4,
                    7, 8, 9, //18

                    3, 4, 4,
                    7, 8, 9,
                    8, 7, 6, // 21

                    4, 3, 3,
                    8, 7, 6,
                    9, 10, 11, // 24

                    4, 5, 5,
                    9, 6, 7,
                    10, 9, 8, // 27

                    5, 4, 4,
                    6, 9, 8,
                    11, 12, 13, // 30

                    5, 6, 6,
                    7, 4, 5,
                    12, 11, 10, // 33

                    6, 5, 5,
                    4, 7, 6,
                    13, 14, 15, // 36

                    6, 7, 7,
                    5, 1, 2,
                    14, 13, 12,// 39

                    7, 6, 6,
                    1, 5, 4,
                    15, 16, 17, // 42

                    7, 8, 8,
                    2, 3, 0,
                    16, 15, 14, // 45

                    8, 7, 7,
                    3, 2, 1,
                    17, 18, 19, // 48

                    8, 9, 9,
                    0, 10, 11,
                    18, 17, 16, // 51

                    9, 8, 8,
                    10, 0, 3,
                    19, 20, 21,

                    9, 10, 10,
                    11, 12, 13,
                    20, 19, 18,

                    10, 9, 9,
                    12, 11, 10,
                    21, 22, 23,

                    10, 11, 11,
                    13, 14, 15,
                    22, 21, 20,

                    11, 10, 10,
                    14, 13, 12,
                    23, 24, 25,

                    11, 12, 12,
                    15, 16, 17,
                    24, 23, 22,

                    12, 11, 11,
                    16, 15, 14,
                    25, 26, 27,

                    12, 13, 13,
                    17, 14, 15,
                    26, 25, 24,

                    13, 12, 12,
                    14, 17, 16,
                    27, 28, 29,

                    13, 14, 14,
                    15, 12, 13,
                    28, 27, 26,

                    14, 13, 13,
                    12, 15, 14,
                    29, 30, 31,

                    14, 15, 15,
                    13, 10, 11,
                    30, 29, 28,

                    15, 14, 14,
                    10, 13, 12,
                    31, 3, 0,

                    15, 0, 0,
                    11, 3, 0,
                    3, 31, 30,

                    0, 15, 15,
                    3, 11, 10
            };
        }
    }
}
