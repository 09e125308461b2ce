/*
 * Declares fixed tables of int ids as public static final arrays, each followed by int constants
 * that name positions within it, so other code can read an entry as array[constant] instead of a
 * bare position. Every constant equals the number in its own name, and every array lists its ids
 * in ascending order. The class holds no logic, and all its values are literals. Many ids recur
 * across arrays at different positions, so an index constant gives the intended entry only when
 * used with the array whose name it carries.
 */
package app.res.attrs;

/**
 * Attribute id arrays, each followed by the indices of its entries.
 */
public final class AttrIds {
    /**
     * Eight ids at positions 0 to 7. Its id 2130903344 sits at position 3 here but at position 1
     * of layoutAttrs, 9 of attrGroup17 and 6 of attrGroup30; for example,
     * layoutAttrs[themeAttrsIndex3] returns 2130903470, not 2130903344, which is why each constant
     * must stay with its own array.
     */
    public static final int[] themeAttrs = {16842964, 16843919, 16844096, 2130903344, 2130903364, 2130903563, 2130903564, 2130903775};
    /**
     * Each constant is the plain position, so themeAttrs[themeAttrsIndex0] is 16842964; inserting
     * or removing an id earlier in the array would shift every later entry and leave these
     * constants pointing at different ids.
     */
    public static final int themeAttrsIndex0 = 0;
    public static final int themeAttrsIndex1 = 1;
    public static final int themeAttrsIndex2 = 2;
    public static final int themeAttrsIndex3 = 3;
    public static final int themeAttrsIndex4 = 4;
    public static final int themeAttrsIndex5 = 5;
    public static final int themeAttrsIndex6 = 6;
    public static final int themeAttrsIndex7 = 7;

    /**
     * Two adjacent ids; colorAttrs[colorAttrsIndex1] is 2130903562, and any position above 1 would
     * throw ArrayIndexOutOfBoundsException.
     */
    public static final int[] colorAttrs = {2130903561, 2130903562};
    public static final int colorAttrsIndex0 = 0;
    public static final int colorAttrsIndex1 = 1;

    /**
     * Seven ids at positions 0 to 6; because of the ascending order, dimenAttrs[dimenAttrsIndex6]
     * returns the largest, 2130903923.
     */
    public static final int[] dimenAttrs = {2130903099, 2130903109, 2130903111, 2130903442, 2130903618, 2130903654, 2130903923};
    public static final int dimenAttrsIndex0 = 0;
    public static final int dimenAttrsIndex1 = 1;
    public static final int dimenAttrsIndex2 = 2;
    public static final int dimenAttrsIndex3 = 3;
    public static final int dimenAttrsIndex4 = 4;
    public static final int dimenAttrsIndex5 = 5;
    public static final int dimenAttrsIndex6 = 6;

    /**
     * Twelve ids wrapped over two source lines; the line break does not affect positions, so
     * layoutAttrs[layoutAttrsIndex8] is 2130903489, the first id on the second line.
     */
    public static final int[] layoutAttrs = {2130903107, 2130903344, 2130903467, 2130903470, 2130903472, 2130903473, 2130903476, 2130903488,
            2130903489, 2130903490, 2130903496, 2130903625};
    public static final int layoutAttrsIndex0 = 0;
    public static final int layoutAttrsIndex1 = 1;
    public static final int layoutAttrsIndex2 = 2;
    public static final int layoutAttrsIndex3 = 3;
    public static final int layoutAttrsIndex4 = 4;
    public static final int layoutAttrsIndex5 = 5;
    public static final int layoutAttrsIndex6 = 6;
    public static final int layoutAttrsIndex7 = 7;
    public static final int layoutAttrsIndex8 = 8;
    public static final int layoutAttrsIndex9 = 9;
    public static final int layoutAttrsIndex10 = 10;
    public static final int layoutAttrsIndex11 = 11;

    /**
     * Thirteen ids, but its constants stop at attrGroup5Index11, which selects 2130903733; the
     * last entry, 2130903736 at position 12, has no named index in this class.
     */
    public static final int[] attrGroup5 = {16843840, 2130903107, 2130903118, 2130903119, 2130903120, 2130903121, 2130903122, 2130903124,
            2130903125, 2130903126, 2130903422, 2130903733, 2130903736};
    public static final int attrGroup5Index0 = 0;
    public static final int attrGroup5Index1 = 1;
    public static final int attrGroup5Index2 = 2;
    public static final int attrGroup5Index3 = 3;
    public static final int attrGroup5Index4 = 4;
    public static final int attrGroup5Index5 = 5;
    public static final int attrGroup5Index6 = 6;
    public static final int attrGroup5Index7 = 7;
    public static final int attrGroup5Index8 = 8;
    public static final int attrGroup5Index9 = 9;
    public static final int attrGroup5Index10 = 10;
    public static final int attrGroup5Index11 = 11;

    /**
     * Forty-two ids over six source lines: seven ids from 16842804 to 16843237 fill positions 0 to
     * 6, then 35 ids from 2130903171 upward follow, keeping the ascending order across the whole
     * array.
     */
    public static final int[] attrGroup6 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903171, 2130903172,
            2130903175, 2130903176, 2130903178, 2130903179, 2130903180, 2130903182, 2130903183, 2130903184,
            2130903185, 2130903186, 2130903187, 2130903188, 2130903193, 2130903194, 2130903195, 2130903197,
            2130903206, 2130903207, 2130903208, 2130903209, 2130903210, 2130903211, 2130903212, 2130903355,
            2130903433, 2130903445, 2130903449, 2130903716, 2130903733, 2130903736, 2130903742, 2130903852,
            2130903860};
    public static final int attrGroup6Index0 = 0;
    public static final int attrGroup6Index1 = 1;
    public static final int attrGroup6Index2 = 2;
    public static final int attrGroup6Index3 = 3;
    public static final int attrGroup6Index4 = 4;
    public static final int attrGroup6Index5 = 5;
    public static final int attrGroup6Index6 = 6;
    public static final int attrGroup6Index7 = 7;
    public static final int attrGroup6Index8 = 8;
    public static final int attrGroup6Index9 = 9;
    public static final int attrGroup6Index10 = 10;
    public static final int attrGroup6Index11 = 11;
    public static final int attrGroup6Index12 = 12;
    public static final int attrGroup6Index13 = 13;
    public static final int attrGroup6Index14 = 14;
    public static final int attrGroup6Index15 = 15;
    public static final int attrGroup6Index16 = 16;
    public static final int attrGroup6Index17 = 17;
    public static final int attrGroup6Index18 = 18;
    public static final int attrGroup6Index19 = 19;
    public static final int attrGroup6Index20 = 20;
    public static final int attrGroup6Index21 = 21;
    public static final int attrGroup6Index22 = 22;
    public static final int attrGroup6Index23 = 23;
    public static final int attrGroup6Index24 = 24;
    public static final int attrGroup6Index25 = 25;
    public static final int attrGroup6Index26 = 26;
    public static final int attrGroup6Index27 = 27;
    public static final int attrGroup6Index28 = 28;
    public static final int attrGroup6Index29 = 29;
    public static final int attrGroup6Index30 = 30;
    public static final int attrGroup6Index31 = 31;
    public static final int attrGroup6Index32 = 32;
    public static final int attrGroup6Index33 = 33;
    public static final int attrGroup6Index34 = 34;
    public static final int attrGroup6Index35 = 35;
    public static final int attrGroup6Index36 = 36;
    public static final int attrGroup6Index37 = 37;
    /**
     * Numbering jumps from 37 to 39, so position 38, holding 2130903736, has no constant. The
     * later constants still equal their real positions: attrGroup6[attrGroup6Index39] is
     * 2130903742, and attrGroup6Index41 reaches the last entry, 2130903860.
     */
    public static final int attrGroup6Index39 = 39;
    public static final int attrGroup6Index40 = 40;
    public static final int attrGroup6Index41 = 41;

    /**
     * Seven ids; 2130903731 and 2130903749 also appear in attrGroup18, at positions 1 and 2 there
     * against 4 and 6 here.
     */
    public static final int[] attrGroup7 = {2130903170, 2130903189, 2130903190, 2130903191, 2130903731, 2130903748, 2130903749};
    public static final int attrGroup7Index0 = 0;
    public static final int attrGroup7Index1 = 1;
    public static final int attrGroup7Index2 = 2;
    public static final int attrGroup7Index3 = 3;
    public static final int attrGroup7Index4 = 4;
    public static final int attrGroup7Index5 = 5;
    public static final int attrGroup7Index6 = 6;

    public static final int[] attrGroup8 = {2130903202, 2130903205};
    public static final int attrGroup8Index0 = 0;
    public static final int attrGroup8Index1 = 1;

    /**
     * Its id at position 1, 2130903610, is also the single entry of attrGroup27.
     */
    public static final int[] attrGroup9 = {2130903203, 2130903610, 2130903732};
    public static final int attrGroup9Index0 = 0;
    public static final int attrGroup9Index1 = 1;
    public static final int attrGroup9Index2 = 2;

    /**
     * Seventeen ids over three source lines. Positions 3 to 9 hold the consecutive run 2130903366
     * to 2130903372, so attrGroup10[attrGroup10Index6] is 2130903369.
     */
    public static final int[] attrGroup10 = {2130903217, 2130903218, 2130903265, 2130903366, 2130903367, 2130903368, 2130903369, 2130903370,
            2130903371, 2130903372, 2130903621, 2130903721, 2130903723, 2130903776, 2130903881, 2130903882,
            2130903892};
    public static final int attrGroup10Index0 = 0;
    public static final int attrGroup10Index1 = 1;
    public static final int attrGroup10Index2 = 2;
    public static final int attrGroup10Index3 = 3;
    public static final int attrGroup10Index4 = 4;
    public static final int attrGroup10Index5 = 5;
    public static final int attrGroup10Index6 = 6;
    public static final int attrGroup10Index7 = 7;
    public static final int attrGroup10Index8 = 8;
    public static final int attrGroup10Index9 = 9;
    public static final int attrGroup10Index10 = 10;
    public static final int attrGroup10Index11 = 11;
    public static final int attrGroup10Index12 = 12;
    public static final int attrGroup10Index13 = 13;
    public static final int attrGroup10Index14 = 14;
    public static final int attrGroup10Index15 = 15;
    public static final int attrGroup10Index16 = 16;

    public static final int[] attrGroup11 = {2130903505, 2130903506};
    public static final int attrGroup11Index0 = 0;
    public static final int attrGroup11Index1 = 1;

    /**
     * attrGroup13 holds only this array's first id, 2130903116, so attrGroup12[attrGroup12Index0]
     * and attrGroup13[attrGroup13Index0] return the same value.
     */
    public static final int[] attrGroup12 = {2130903116, 2130903117};
    public static final int attrGroup12Index0 = 0;
    public static final int attrGroup12Index1 = 1;

    public static final int[] attrGroup13 = {2130903116};
    public static final int attrGroup13Index0 = 0;

    public static final int[] attrGroup14 = {2130903484, 2130903568};
    public static final int attrGroup14Index0 = 0;
    public static final int attrGroup14Index1 = 1;

    public static final int[] attrGroup15 = {16843017, 16843264, 2130903419};
    public static final int attrGroup15Index0 = 0;
    public static final int attrGroup15Index1 = 1;
    public static final int attrGroup15Index2 = 2;

    public static final int[] attrGroup16 = {16843296};
    public static final int attrGroup16Index0 = 0;

    /**
     * Twenty-one ids over three source lines; positions 1 to 4 hold the run 16843191 to 16843194,
     * the same run that fills positions 0 to 3 of attrGroup20.
     */
    public static final int[] attrGroup17 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903107, 2130903108, 2130903274,
            2130903344, 2130903444, 2130903446, 2130903447, 2130903448, 2130903450, 2130903451, 2130903716,
            2130903733, 2130903736, 2130903778, 2130903779};
    public static final int attrGroup17Index0 = 0;
    public static final int attrGroup17Index1 = 1;
    public static final int attrGroup17Index2 = 2;
    public static final int attrGroup17Index3 = 3;
    public static final int attrGroup17Index4 = 4;
    public static final int attrGroup17Index5 = 5;
    public static final int attrGroup17Index6 = 6;
    public static final int attrGroup17Index7 = 7;
    public static final int attrGroup17Index8 = 8;
    public static final int attrGroup17Index9 = 9;
    public static final int attrGroup17Index10 = 10;
    public static final int attrGroup17Index11 = 11;
    public static final int attrGroup17Index12 = 12;
    public static final int attrGroup17Index13 = 13;
    public static final int attrGroup17Index14 = 14;
    public static final int attrGroup17Index15 = 15;
    public static final int attrGroup17Index16 = 16;
    /**
     * Numbering jumps from 16 to 19, so positions 17 and 18, holding 2130903733 and 2130903736,
     * have no constants, while attrGroup17[attrGroup17Index19] is 2130903778.
     */
    public static final int attrGroup17Index19 = 19;
    public static final int attrGroup17Index20 = 20;

    public static final int[] attrGroup18 = {2130903169, 2130903731, 2130903749};
    public static final int attrGroup18Index0 = 0;
    public static final int attrGroup18Index1 = 1;
    public static final int attrGroup18Index2 = 2;

    /**
     * Ten ids whose constants start at 1 and skip 5, so position 0 (16843277) and position 5
     * (2130903653) have no named index; attrGroup19[attrGroup19Index6] is 2130903706.
     */
    public static final int[] attrGroup19 = {16843277, 2130903299, 2130903300, 2130903301, 2130903302, 2130903653, 2130903706, 2130903943,
            2130903944, 2130903945};
    public static final int attrGroup19Index1 = 1;
    public static final int attrGroup19Index2 = 2;
    public static final int attrGroup19Index3 = 3;
    public static final int attrGroup19Index4 = 4;
    public static final int attrGroup19Index6 = 6;
    public static final int attrGroup19Index7 = 7;
    public static final int attrGroup19Index8 = 8;
    public static final int attrGroup19Index9 = 9;

    /**
     * Ten ids; the last, 2130903490, is at position 9 here and also at position 9 of layoutAttrs,
     * so attrGroup20Index9 and layoutAttrsIndex9 select the same id from their own arrays.
     */
    public static final int[] attrGroup20 = {16843191, 16843192, 16843193, 16843194, 2130903468, 2130903477, 2130903478, 2130903485,
            2130903486, 2130903490};
    public static final int attrGroup20Index0 = 0;
    public static final int attrGroup20Index1 = 1;
    public static final int attrGroup20Index2 = 2;
    public static final int attrGroup20Index3 = 3;
    public static final int attrGroup20Index4 = 4;
    public static final int attrGroup20Index5 = 5;
    public static final int attrGroup20Index6 = 6;
    public static final int attrGroup20Index7 = 7;
    public static final int attrGroup20Index8 = 8;
    public static final int attrGroup20Index9 = 9;

    public static final int[] attrGroup21 = {2130903157, 2130903921};
    public static final int attrGroup21Index0 = 0;
    public static final int attrGroup21Index1 = 1;

    /**
     * Lists the same two ids in the same order as attrGroup21, yet the two initializers create
     * separate array objects, so attrGroup21 == attrGroup22 is false while java.util.Arrays.equals
     * on them is true.
     */
    public static final int[] attrGroup22 = {2130903157, 2130903921};
    public static final int attrGroup22Index0 = 0;
    public static final int attrGroup22Index1 = 1;

    public static final int[] attrGroup23 = {2130903733, 2130903736};
    public static final int attrGroup23Index0 = 0;
    public static final int attrGroup23Index1 = 1;

    /**
     * attrGroup24 and attrGroup25 share positions 1 and 2 (16844159 and 2130903566) and differ
     * only at position 0, which holds 16843958 here and 16842804 in attrGroup25.
     */
    public static final int[] attrGroup24 = {16843958, 16844159, 2130903566};
    public static final int attrGroup24Index0 = 0;
    public static final int attrGroup24Index1 = 1;
    public static final int attrGroup24Index2 = 2;

    public static final int[] attrGroup25 = {16842804, 16844159, 2130903566};
    public static final int attrGroup25Index0 = 0;
    public static final int attrGroup25Index1 = 1;
    public static final int attrGroup25Index2 = 2;

    /**
     * Like the other one-entry arrays, only index 0 is valid here; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrGroup26 = {2130903649};
    public static final int attrGroup26Index0 = 0;

    public static final int[] attrGroup27 = {2130903610};
    public static final int attrGroup27Index0 = 0;

    public static final int[] attrGroup28 = {2130903123};
    public static final int attrGroup28Index0 = 0;

    /**
     * Ten ids from 2130903269 to 2130903279 that leave out 2130903274, so positions 0 to 4 hold
     * 2130903269 to 2130903273 and positions 5 to 9 hold 2130903275 to 2130903279;
     * attrGroup29[attrGroup29Index5] is 2130903275. The left-out id sits at position 8 of
     * attrGroup17.
     */
    public static final int[] attrGroup29 = {2130903269, 2130903270, 2130903271, 2130903272, 2130903273, 2130903275, 2130903276, 2130903277,
            2130903278, 2130903279};
    public static final int attrGroup29Index0 = 0;
    public static final int attrGroup29Index1 = 1;
    public static final int attrGroup29Index2 = 2;
    public static final int attrGroup29Index3 = 3;
    public static final int attrGroup29Index4 = 4;
    public static final int attrGroup29Index5 = 5;
    public static final int attrGroup29Index6 = 6;
    public static final int attrGroup29Index7 = 7;
    public static final int attrGroup29Index8 = 8;
    public static final int attrGroup29Index9 = 9;

    /**
     * Eight ids; positions 4 and 5 hold 2130903107 and 2130903108, the same pair found at
     * positions 6 and 7 of attrGroup17.
     */
    public static final int[] attrGroup30 = {16843039, 2130903072, 2130903084, 2130903104, 2130903107, 2130903108, 2130903344, 2130903616};
    public static final int attrGroup30Index0 = 0;
    public static final int attrGroup30Index1 = 1;
    public static final int attrGroup30Index2 = 2;
    public static final int attrGroup30Index3 = 3;
    public static final int attrGroup30Index4 = 4;
    public static final int attrGroup30Index5 = 5;
    public static final int attrGroup30Index6 = 6;
    public static final int attrGroup30Index7 = 7;

    /**
     * Its single id, 2130903921, is also the second entry of attrGroup21 and attrGroup22.
     */
    public static final int[] attrGroup31 = {2130903921};
    public static final int attrGroup31Index0 = 0;

    /**
     * Sixteen ids with constants only for positions 0 to 10, 12 and 14; positions 11 (16844165),
     * 13 (2130903417) and 15 (2130903855) have no named index.
     */
    public static final int[] attrGroup32 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130903409, 2130903417, 2130903827, 2130903855};
    public static final int attrGroup32Index0 = 0;
    public static final int attrGroup32Index1 = 1;
    public static final int attrGroup32Index2 = 2;
    public static final int attrGroup32Index3 = 3;
    public static final int attrGroup32Index4 = 4;
    public static final int attrGroup32Index5 = 5;
    public static final int attrGroup32Index6 = 6;
    public static final int attrGroup32Index7 = 7;
    public static final int attrGroup32Index8 = 8;
    public static final int attrGroup32Index9 = 9;
    public static final int attrGroup32Index10 = 10;
    /**
     * After 10 the constants step by two, so attrGroup32[attrGroup32Index12] is 2130903409 and
     * attrGroup32Index14 gives 2130903827.
     */
    public static final int attrGroup32Index12 = 12;
    public static final int attrGroup32Index14 = 14;

    public static final int[] attrGroup33 = {2130903853};
    public static final int attrGroup33Index0 = 0;

    /**
     * The largest table, 63 ids over eight source lines at positions 0 to 62; consecutive runs
     * such as 2130903133 to 2130903143 at positions 3 to 13 map adjacent positions to adjacent
     * ids.
     */
    public static final int[] attrGroup34 = {16842766, 16842906, 16843088, 2130903133, 2130903134, 2130903135, 2130903136, 2130903137,
            2130903138, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143, 2130903280, 2130903281,
            2130903282, 2130903283, 2130903284, 2130903285, 2130903347, 2130903348, 2130903349, 2130903350,
            2130903351, 2130903352, 2130903356, 2130903357, 2130903358, 2130903359, 2130903360, 2130903361,
            2130903362, 2130903365, 2130903428, 2130903429, 2130903430, 2130903431, 2130903436, 2130903437,
            2130903438, 2130903439, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903687,
            2130903688, 2130903689, 2130903695, 2130903696, 2130903697, 2130903733, 2130903736, 2130903763,
            2130903764, 2130903765, 2130903766, 2130903767, 2130903786, 2130903787, 2130903788};
    public static final int attrGroup34Index0 = 0;
    public static final int attrGroup34Index1 = 1;
    public static final int attrGroup34Index2 = 2;
    public static final int attrGroup34Index3 = 3;
    public static final int attrGroup34Index4 = 4;
    public static final int attrGroup34Index5 = 5;
    public static final int attrGroup34Index6 = 6;
    public static final int attrGroup34Index7 = 7;
    public static final int attrGroup34Index8 = 8;
    public static final int attrGroup34Index9 = 9;
    public static final int attrGroup34Index10 = 10;
    public static final int attrGroup34Index11 = 11;
    public static final int attrGroup34Index12 = 12;
    public static final int attrGroup34Index13 = 13;
    public static final int attrGroup34Index14 = 14;
    public static final int attrGroup34Index15 = 15;
    public static final int attrGroup34Index16 = 16;
    public static final int attrGroup34Index17 = 17;
    public static final int attrGroup34Index18 = 18;
    public static final int attrGroup34Index19 = 19;
    public static final int attrGroup34Index20 = 20;
    public static final int attrGroup34Index21 = 21;
    public static final int attrGroup34Index22 = 22;
    public static final int attrGroup34Index23 = 23;
    public static final int attrGroup34Index24 = 24;
    public static final int attrGroup34Index25 = 25;
    public static final int attrGroup34Index26 = 26;
    public static final int attrGroup34Index27 = 27;
    public static final int attrGroup34Index28 = 28;
    public static final int attrGroup34Index29 = 29;
    public static final int attrGroup34Index30 = 30;
    public static final int attrGroup34Index31 = 31;
    public static final int attrGroup34Index32 = 32;
    public static final int attrGroup34Index33 = 33;
    public static final int attrGroup34Index34 = 34;
    public static final int attrGroup34Index35 = 35;
    public static final int attrGroup34Index36 = 36;
    public static final int attrGroup34Index37 = 37;
    public static final int attrGroup34Index38 = 38;
    public static final int attrGroup34Index39 = 39;
    public static final int attrGroup34Index40 = 40;
    public static final int attrGroup34Index41 = 41;
    public static final int attrGroup34Index42 = 42;
    public static final int attrGroup34Index43 = 43;
    public static final int attrGroup34Index44 = 44;
    public static final int attrGroup34Index45 = 45;
    public static final int attrGroup34Index46 = 46;
    public static final int attrGroup34Index47 = 47;
    public static final int attrGroup34Index48 = 48;
    public static final int attrGroup34Index49 = 49;
    public static final int attrGroup34Index50 = 50;
    public static final int attrGroup34Index51 = 51;
    public static final int attrGroup34Index52 = 52;
    /**
     * Numbering jumps from 52 to 55, so positions 53 and 54, holding 2130903733 and 2130903736,
     * have no constants; attrGroup34[attrGroup34Index55] is 2130903763, and attrGroup34Index62
     * reaches the last id, 2130903788.
     */
    public static final int attrGroup34Index55 = 55;
    public static final int attrGroup34Index56 = 56;
    public static final int attrGroup34Index57 = 57;
    public static final int attrGroup34Index58 = 58;
    public static final int attrGroup34Index59 = 59;
    public static final int attrGroup34Index60 = 60;
    public static final int attrGroup34Index61 = 61;
    public static final int attrGroup34Index62 = 62;

    /**
     * Three ids; its first, 16842804, also opens attrGroup6 and attrGroup25 at position 0.
     */
    public static final int[] attrGroup35 = {16842804, 2130903353, 2130903354};
    public static final int attrGroup35Index0 = 0;
    public static final int attrGroup35Index1 = 1;
    public static final int attrGroup35Index2 = 2;
}
