/*
 * Builds a static dome mesh from three data containers and two index tables and hands them to the
 * inherited Model code. Part0 holds an apex and three rings of twelve positions, Part1 holds one
 * small triple per position at the same index, and Part2 holds 26 pairs. Triangles0 and Triangles1
 * together list 60 faces of three rows each, whose rows index Part0, Part1 and Part2 in turn. One
 * face starts at the end of Triangles0 and ends at the start of Triangles1, so the two tables form
 * whole faces only when taken together in the order they are added.
 */
package asd.kids_games.cityrunner.Models.nebo_gori_oblaka;

import game.render.Model;

public class nebo extends Model {

    /**
     * Both triangle tables are added, Triangles0 before Triangles1; that order keeps face 33,
     * whose rows straddle the two tables, in the right sequence.
     */
    @Override
    public void createArrays() {

        containers.add(new Part0());
        containers.add(new Part1());
        containers.add(new Part2());
        trianglesContainers.add(new Triangles0());
        trianglesContainers.add(new Triangles1());
        // The widest ring in Part0 has radius 24516, about 1.23 times this constant.
        containersScale = 20000.0f;
        // Slightly above the largest Part2 value, 0x0206 (518).
        textureScale = 522.502f;
        // Runs after the lists and scales above are filled, so they are in place when the
        // inherited createArrays starts.
        super.createArrays();
    }

    /**
     * Each row is x, y, z. Vertex 0 is the apex at z 29130; 1–12 form a ring at z 25226 with
     * radius 14564, 13–24 a ring at z 14154 with radius 24516, and 25–36 a ring at z 0 with radius
     * 23394, all at 30° steps. Worked check: (7282, 12614) gives √(7282² + 12614²) ≈ 14564. In the
     * first ring the +y point is index 1, but in the two lower rings it is the second of each
     * ring, 14 and 26.
     */
    class Part0 extends Container {
        public Part0() {
            type = 0;
            val = new short[] {
                    0, 0, 29130, //0
                    0, 14564, 25226, //1
                    -7282, 12614, 25226, //2
                    -12614, 7282, 25226, //3
                    -14564, 0, 25226, // 4
                    -12614, -7282, 25226, // 5
                    -7282, -12614, 25226, // 6
                    0, -14564, 25226, // 7
                    7282, -12614, 25226, // 8
                    12614, -7282, 25226, // 9
                    14564, 0, 25226, //10
                    12614, 7282, 25226, //11
                    7282, 12614, 25226, //12
                    -12258, 21230, 14154, //13
                    0, 24516, 14154, //14
                    -21230, 12258, 14154, //15
                    -24516, 0, 14154, //16
                    -21230, -12258, 14154, //17
                    -12258, -21230, 14154, //18
                    0, -24516, 14154, //19
                    12258, -21230, 14154, //20
                    21230, -12258, 14154, //21
                    24516, 0, 14154, //22
                    21230, 12258, 14154, //23
                    12258, 21230, 14154, //24
                    -11696, 20260, 0, //25
                    0, 23394, 0, //26
                    -20260, 11696, 0, //27
                    -23394, 0, 0, //28
                    -20260, -11696, 0, //29
                    -11696, -20260, 0, //30
                    0, -23394, 0, //31
                    11696, -20260, 0, //32
                    20260, -11696, 0, //33
                    23394, 0, 0, //34
                    20260, 11696, 0, //35
                    11696, 20260, 0 //36
            };
        }
    }

    /**
     * One triple per Part0 position, at the same index, pointing outward from the origin toward
     * it: apex 0 gets (0, 0, 5) and vertex 1 at (0, 14564, 25226) gets (0, 2, 4). Casts such as
     * (short)0xFFFF give -1 and 0xFFFE gives -2. The z-0 ring still has z 1 here. In every face
     * the Part1 row repeats the Part0 row.
     */
    class Part1 extends Container {
        public Part1(){
            type = 1;

            val = new short[] {
                    0x0000, 0x0000, 0x0005,
                    0x0000, 0x0002, 0x0004,
                    (short)0xFFFF, 0x0002, 0x0004,
                    (short)0xFFFE, 0x0001, 0x0004,
                    (short)0xFFFE, 0x0000, 0x0004,
                    (short)0xFFFE, (short)0xFFFF, 0x0004,
                    (short)0xFFFF, (short)0xFFFE, 0x0004,
                    0x0000, (short)0xFFFE, 0x0004,
                    0x0001, (short)0xFFFE, 0x0004,
                    0x0002, (short)0xFFFF, 0x0004,
                    0x0002, 0x0000, 0x0004,
                    0x0002, 0x0001, 0x0004,
                    0x0001, 0x0002, 0x0004,
                    (short)0xFFFE, 0x0003, 0x0002,
                    0x0000, 0x0004, 0x0002,
                    (short)0xFFFD, 0x0002, 0x0002,
                    (short)0xFFFC, 0x0000, 0x0002,
                    (short)0xFFFD, (short)0xFFFE, 0x0002,
                    (short)0xFFFE, (short)0xFFFD, 0x0002,
                    0x0000, (short)0xFFFC, 0x0002,
                    0x0002, (short)0xFFFD, 0x0002,
                    0x0003, (short)0xFFFE, 0x0002,
                    0x0004, 0x0000, 0x0002,
                    0x0003, 0x0002, 0x0002,
                    0x0002, 0x0003, 0x0002,
                    (short)0xFFFE, 0x0004, 0x0001,
                    0x0000, 0x0004, 0x0001,
                    (short)0xFFFC, 0x0002, 0x0001,
                    (short)0xFFFC, 0x0000, 0x0001,
                    (short)0xFFFC, (short)0xFFFE, 0x0001,
                    (short)0xFFFE, (short)0xFFFC, 0x0001,
                    0x0000, (short)0xFFFC, 0x0001,
                    0x0002, (short)0xFFFC, 0x0001,
                    0x0004, (short)0xFFFE, 0x0001,
                    0x0004, 0x0000, 0x0001,
                    0x0004, 0x0002, 0x0001,
                    0x0002, 0x0004, 0x0001
            };
        }
    }

    /**
     * Pairs fall into four bands by second value, 0x000A–0x000C, 0x00AF–0x00B2, 0x0157–0x015B and
     * 0x0202–0x0206, with first values between 0x00B5 and 0x0161. Faces reuse a few entries many
     * times, for example 13, 4, 3 and 3, 14, 13.
     */
    class Part2 extends Container {
        public Part2(){
            type = 2;
            val = new short[]{
                    0x0105, 0x000A, // 0
                    0x00DC, 0x00B0, // 1
                    0x0132, 0x00AF, // 2
                    0x00DC, 0x00B1, // 3
                    0x0132, 0x00B0, // 4
                    0x0105, 0x000B, // 5
                    0x0104, 0x000B, // 6
                    0x0131, 0x00B0, // 7
                    0x0105, 0x000C, // 8
                    0x00DC, 0x00B2, // 9
                    0x0131, 0x00B1, // 10
                    0x0153, 0x0157, // 11
                    0x00BF, 0x0159, // 12
                    0x0153, 0x0158, // 13
                    0x00BF, 0x015A, // 14
                    0x00BE, 0x015A, // 15
                    0x0153, 0x0159, // 16
                    0x00BF, 0x015B, // 17
                    0x0161, 0x0202, // 18
                    0x00B6, 0x0204, // 19
                    0x00B6, 0x0205, // 20
                    0x0161, 0x0203, // 21
                    0x0160, 0x0203, // 22
                    0x00B5, 0x0205, // 23
                    0x0160, 0x0204, // 24
                    0x00B5, 0x0206 // 25
            };
        }
    }


    /**
     * Holds rows 0–99, three rows per face, with the first row of each face giving Part0 indices.
     * Rows 0–35 are twelve faces fanning from the apex, 0, 1, 2 up to 0, 12, 1, which closes back
     * on vertex 1. From row 36 each gap between the top two rings is split into two faces, for
     * example 13, 2, 1 and 1, 14, 13. Row 99 opens face 33; its Part1 and Part2 rows are the first
     * two rows of Triangles1.
     */
    class Triangles0 extends TrianglesContainer {
        public Triangles0(){
            val = new short[] {
                    0, 1, 2, // 0
                    0, 1, 2, // 1
                    0, 1, 2, // 2
                    0, 2, 3, // 3
                    0, 2, 3, // 4
                    0, 3, 4, // 5
                    0, 3, 4, // 6
                    0, 3, 4, // 7
                    0, 1, 2, // 8
                    0, 4, 5, // 9
                    0, 4, 5, // 10
                    0, 1, 2, // 11
                    0, 5, 6, // 12
                    0, 5, 6, // 13
                    0, 3, 2, // 14
                    0, 6, 7, // 15
                    0, 6, 7, // 16
                    5, 3, 4, // 17
                    0, 7, 8, // 18
                    0, 7, 8, // 19
                    6, 3, 7, // 20
                    0, 8, 9, // 21
                    0, 8, 9, // 22
                    5, 3, 4, // 23
                    0, 9, 10, // 24
                    0, 9, 10, // 25
                    0, 3, 4, // 26
                    0, 10, 11, // 27
                    0, 10, 11, // 28
                    5, 3, 4, // 29
                    0, 11, 12, // 30
                    0, 11, 12, // 31
                    8, 9, 10, // 32
                    0, 12, 1, // 33
                    0, 12, 1, // 34
                    6, 9, 7, // 35
                    13, 2, 1, // 36
                    13, 2, 1, // 37
                    11, 2, 1, // 38
                    1, 14, 13, // 39
                    1, 14, 13, // 40
                    1, 12, 11, // 41
                    15, 3, 2, // 42
                    15, 3, 2, // 43
                    13, 4, 3, // 44
                    2, 13, 15, // 45
                    2, 13, 15, // 46
                    3, 14, 13, // 47
                    16, 4, 3, // 48
                    16, 4, 3, // 49
                    11, 2, 1, // 50
                    3, 15, 16, // 51
                    3, 15, 16, // 52
                    1, 12, 11, // 53
                    17, 5, 4, // 54
                    17, 5, 4, // 55
                    11, 2, 1, // 56
                    4, 16, 17, // 57
                    4, 16, 17, // 58
                    1, 12, 11, // 59
                    18, 6, 5, // 60
                    18, 6, 5, // 61
                    11, 2, 3, // 62
                    5, 17, 18, // 63
                    5, 17, 18, // 64
                    3, 12, 11, // 65
                    19, 7, 6, // 66
                    19, 7, 6, // 67
                    13, 4, 3, // 68
                    6, 18, 19, // 69
                    6, 18, 19, // 70
                    3, 14, 13, // 71
                    20, 8, 7, // 72
                    20, 8, 7, // 73
                    13, 7, 3, // 74
                    7, 19, 20, // 75
                    7, 19, 20, // 76
                    3, 15, 13, // 77
                    21, 9, 8, // 78
                    21, 9, 8, // 79
                    13, 4, 3, // 80
                    8, 20, 21, // 81
                    8, 20, 21, // 82
                    3, 14, 13, // 83
                    22, 10, 9, // 84
                    22, 10, 9, // 85
                    13, 4, 3, // 86
                    9, 21, 22, // 87
                    9, 21, 22, // 88
                    3, 14, 13, // 89
                    23, 11, 10, // 90
                    23, 11, 10, // 91
                    13, 4, 3, // 92
                    10, 22, 23, // 93
                    10, 22, 23, // 94
                    3, 14, 13, // 95
                    24, 12, 11, // 96
                    24, 12, 11, // 97
                    16, 10, 9, // 98
                    11, 23, 24 // 99

            };
        }
    }

    /**
     * Rows 100 and 101 are the Part1 and Part2 rows of the face whose Part0 row ends Triangles0,
     * so this table starts mid-face. From row 102 whole three-row faces resume: rows 102 and 105
     * close the upper band with 14, 1, 12 and 12, 24, 14. From row 108, faces join ring 13–24 to
     * ring 25–36, ending with 26, 14, 24 and 24, 36, 26. The 180 rows across both tables give 60
     * faces: 12 in the fan and 24 in each band.
     */
    class Triangles1 extends TrianglesContainer {
        public Triangles1(){
            val = new short[] {
                    11, 23, 24, //100
                    9, 17, 16, // 101
                    14, 1, 12, // 102
                    14, 1, 12, // 103
                    13, 7, 9, // 104
                    12, 24, 14, // 105
                    12, 24, 14, // 106
                    9, 15, 13, // 107
                    25, 13, 14, // 108
                    25, 13, 14, // 109
                    18, 11, 12, // 110
                    14, 26, 25, // 111
                    14, 26, 25, // 112
                    12, 19, 18, // 113
                    27, 15, 13, // 114
                    27, 15, 13, // 115
                    18, 13, 14, // 116
                    13, 25, 27, // 117
                    13, 25, 27, // 118
                    14, 20, 18, // 119
                    28, 16, 15, // 120
                    28, 16, 15, // 121
                    18, 11, 12, // 122
                    15, 27, 28, // 123
                    15, 27, 28, // 124
                    12, 19, 18, // 125
                    29, 17, 16, // 126
                    29, 17, 16, // 127
                    18, 11, 12, // 128
                    16, 28, 29, // 129
                    16, 28, 29, // 130
                    12, 19, 18, // 131
                    30, 18, 17, // 132
                    30, 18, 17, // 133
                    18, 11, 12, // 134
                    17, 29, 30, // 135
                    17, 29, 30, // 136
                    12, 19, 18, // 137
                    31, 19, 18, // 138
                    31, 19, 18, // 139
                    21, 13, 14, // 140
                    18, 30, 31, // 141
                    18, 30, 31, // 142
                    14, 20, 21, // 143
                    32, 20, 19, // 144
                    32, 20, 19, // 145
                    22, 13, 15, // 146
                    19, 31, 32, // 147
                    19, 31, 32, // 148
                    15, 23, 22, // 149
                    33, 21, 20, // 150
                    33, 21, 20, // 151
                    21, 13, 14, // 152
                    20, 32, 33, // 153
                    20, 32, 33, // 154
                    14, 23, 21, // 155
                    34, 22, 21, // 156
                    34, 22, 21, // 157
                    21, 13, 14, // 158
                    21, 33, 34, // 159
                    21, 33, 34, // 160
                    14, 23, 21, // 161
                    35, 23, 22, // 162
                    35, 23, 22, // 163
                    21, 13, 14, // 164
                    22, 34, 35, // 165
                    22, 34, 35, // 166
                    14, 23, 21, // 167
                    36, 24, 23, // 168
                    36, 24, 23, // 169
                    24, 16, 17, // 170
                    23, 35, 36, // 171
                    23, 35, 36, // 172
                    17, 25, 24, // 173
                    26, 14, 24, // 174
                    26, 14, 24, // 175
                    22, 13, 15, // 176
                    24, 36, 26, // 177
                    24, 36, 26, // 178
                    15, 23, 22 // 179
            };
        }
    }
}
