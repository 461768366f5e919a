/*
 * Declares only static final data and no methods. Each int[] lists ids in strictly ascending
 * order, and each STYLEABLE_n_INDEX_k constant equals k, the position of one element in the array
 * with the same n. So STYLEABLE_n[STYLEABLE_n_INDEX_k] reads element k, and a constant is
 * meaningful only with its own array. Some positions have no constant. Several ids recur in
 * different arrays at different positions. The arrays are built when the class is first
 * initialized, while the int constants are fixed at compile time.
 */
package app.res;

/*
 * Attribute arrays for styled resources, each followed by the indices of its attributes.
 */
public final class ResourceIds
{
    /**
     * Two elements: index 0 selects 2130969148 and index 1 selects 2130969149. As in every array
     * here, elements rise strictly in value. Adding an id at its sorted place shifts every later
     * element up by one, so each index constant at or after that place must be raised by one to
     * keep naming the same id.
     */
    public static final int[] STYLEABLE_01 = { 2130969148, 2130969149 };
    /**
     * A static final int set from a literal is a compile-time constant that javac copies into each
     * class using it, so a changed value reaches only classes compiled again afterwards.
     */
    public static final int STYLEABLE_01_INDEX_0 = 0;
    public static final int STYLEABLE_01_INDEX_1 = 1;

    /**
     * Eleven elements at positions 0 to 10, each with a constant. The last three ids (2130969279,
     * 2130969281, 2130969282) also sit at positions 12 to 14 in STYLEABLE_03 and 0 to 2 in
     * STYLEABLE_14, which is why an index from one array cannot be reused on another.
     */
    public static final int[] STYLEABLE_02 = { 2130968653, 2130968911, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130969006,
            2130969279, 2130969281, 2130969282 };
    public static final int STYLEABLE_02_INDEX_0 = 0;
    public static final int STYLEABLE_02_INDEX_1 = 1;
    public static final int STYLEABLE_02_INDEX_2 = 2;
    public static final int STYLEABLE_02_INDEX_3 = 3;
    public static final int STYLEABLE_02_INDEX_4 = 4;
    public static final int STYLEABLE_02_INDEX_5 = 5;
    public static final int STYLEABLE_02_INDEX_6 = 6;
    public static final int STYLEABLE_02_INDEX_7 = 7;
    /**
     * Selects 2130969279, the same id that STYLEABLE_14_INDEX_0 selects in STYLEABLE_14.
     */
    public static final int STYLEABLE_02_INDEX_8 = 8;
    public static final int STYLEABLE_02_INDEX_9 = 9;
    public static final int STYLEABLE_02_INDEX_10 = 10;

    /**
     * Eighteen elements at positions 0 to 17, with constants for 0 through 16 only. Position 16
     * holds 2130969357, and the last element, 2130969360 at position 17, has no named index.
     */
    public static final int[] STYLEABLE_03 = { 16843039, 16843840, 2130968653, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668,
            2130968670, 2130968671, 2130968672, 2130968993, 2130969279, 2130969281, 2130969282, 2130969285,
            2130969357, 2130969360 };
    public static final int STYLEABLE_03_INDEX_0 = 0;
    public static final int STYLEABLE_03_INDEX_1 = 1;
    public static final int STYLEABLE_03_INDEX_2 = 2;
    public static final int STYLEABLE_03_INDEX_3 = 3;
    public static final int STYLEABLE_03_INDEX_4 = 4;
    public static final int STYLEABLE_03_INDEX_5 = 5;
    public static final int STYLEABLE_03_INDEX_6 = 6;
    public static final int STYLEABLE_03_INDEX_7 = 7;
    public static final int STYLEABLE_03_INDEX_8 = 8;
    public static final int STYLEABLE_03_INDEX_9 = 9;
    public static final int STYLEABLE_03_INDEX_10 = 10;
    public static final int STYLEABLE_03_INDEX_11 = 11;
    public static final int STYLEABLE_03_INDEX_12 = 12;
    public static final int STYLEABLE_03_INDEX_13 = 13;
    public static final int STYLEABLE_03_INDEX_14 = 14;
    /**
     * Position 15 holds 2130969285, the element that has no constant in STYLEABLE_14.
     */
    public static final int STYLEABLE_03_INDEX_15 = 15;
    public static final int STYLEABLE_03_INDEX_16 = 16;

    /**
     * Thirteen elements with a single constant. The other twelve positions can be reached only by
     * literal index.
     */
    public static final int[] STYLEABLE_04 = { 16843071, 16843072, 2130968715, 2130968716, 2130968717, 2130968719, 2130968720, 2130968721,
            2130968831, 2130968832, 2130968834, 2130968835, 2130968837 };
    /**
     * Counting 16843071 at 0, 16843072 at 1 and 2130968715 at 2, index 3 selects 2130968716.
     */
    public static final int STYLEABLE_04_INDEX_3 = 3;

    /**
     * Forty-two elements at positions 0 to 41, with a constant for every position except 38.
     * Position 37 holds 2130969357, and position 38 holds 2130969360.
     */
    public static final int[] STYLEABLE_05 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968737, 2130968738,
            2130968741, 2130968742, 2130968744, 2130968745, 2130968746, 2130968748, 2130968749, 2130968750,
            2130968751, 2130968752, 2130968753, 2130968754, 2130968759, 2130968760, 2130968761, 2130968763,
            2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968923,
            2130969004, 2130969016, 2130969020, 2130969338, 2130969357, 2130969360, 2130969366, 2130969484,
            2130969493 };
    public static final int STYLEABLE_05_INDEX_0 = 0;
    public static final int STYLEABLE_05_INDEX_1 = 1;
    public static final int STYLEABLE_05_INDEX_2 = 2;
    public static final int STYLEABLE_05_INDEX_3 = 3;
    public static final int STYLEABLE_05_INDEX_4 = 4;
    public static final int STYLEABLE_05_INDEX_5 = 5;
    public static final int STYLEABLE_05_INDEX_6 = 6;
    public static final int STYLEABLE_05_INDEX_7 = 7;
    public static final int STYLEABLE_05_INDEX_8 = 8;
    public static final int STYLEABLE_05_INDEX_9 = 9;
    public static final int STYLEABLE_05_INDEX_10 = 10;
    public static final int STYLEABLE_05_INDEX_11 = 11;
    public static final int STYLEABLE_05_INDEX_12 = 12;
    public static final int STYLEABLE_05_INDEX_13 = 13;
    public static final int STYLEABLE_05_INDEX_14 = 14;
    public static final int STYLEABLE_05_INDEX_15 = 15;
    public static final int STYLEABLE_05_INDEX_16 = 16;
    public static final int STYLEABLE_05_INDEX_17 = 17;
    public static final int STYLEABLE_05_INDEX_18 = 18;
    public static final int STYLEABLE_05_INDEX_19 = 19;
    public static final int STYLEABLE_05_INDEX_20 = 20;
    public static final int STYLEABLE_05_INDEX_21 = 21;
    public static final int STYLEABLE_05_INDEX_22 = 22;
    public static final int STYLEABLE_05_INDEX_23 = 23;
    public static final int STYLEABLE_05_INDEX_24 = 24;
    public static final int STYLEABLE_05_INDEX_25 = 25;
    public static final int STYLEABLE_05_INDEX_26 = 26;
    public static final int STYLEABLE_05_INDEX_27 = 27;
    public static final int STYLEABLE_05_INDEX_28 = 28;
    public static final int STYLEABLE_05_INDEX_29 = 29;
    public static final int STYLEABLE_05_INDEX_30 = 30;
    public static final int STYLEABLE_05_INDEX_31 = 31;
    public static final int STYLEABLE_05_INDEX_32 = 32;
    public static final int STYLEABLE_05_INDEX_33 = 33;
    public static final int STYLEABLE_05_INDEX_34 = 34;
    public static final int STYLEABLE_05_INDEX_35 = 35;
    public static final int STYLEABLE_05_INDEX_36 = 36;
    public static final int STYLEABLE_05_INDEX_37 = 37;
    /**
     * Numbering skips from 37 to 39 because no constant is declared for position 38.
     */
    public static final int STYLEABLE_05_INDEX_39 = 39;
    public static final int STYLEABLE_05_INDEX_40 = 40;
    /**
     * Forty-one is the highest valid position. STYLEABLE_05.length is 42, so any larger index
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int STYLEABLE_05_INDEX_41 = 41;

    /**
     * Seven elements, each with a constant. 2130969354 and 2130969373 sit at positions 4 and 6
     * here but at 1 and 2 in STYLEABLE_18.
     */
    public static final int[] STYLEABLE_06 = { 2130968736, 2130968755, 2130968756, 2130968757, 2130969354, 2130969372, 2130969373 };
    public static final int STYLEABLE_06_INDEX_0 = 0;
    public static final int STYLEABLE_06_INDEX_1 = 1;
    public static final int STYLEABLE_06_INDEX_2 = 2;
    public static final int STYLEABLE_06_INDEX_3 = 3;
    public static final int STYLEABLE_06_INDEX_4 = 4;
    public static final int STYLEABLE_06_INDEX_5 = 5;
    public static final int STYLEABLE_06_INDEX_6 = 6;

    /**
     * Two elements, both named: 2130968774 at 0 and 2130968777 at 1.
     */
    public static final int[] STYLEABLE_07 = { 2130968774, 2130968777 };
    public static final int STYLEABLE_07_INDEX_0 = 0;
    public static final int STYLEABLE_07_INDEX_1 = 1;

    /**
     * Three elements, all named. 2130969200 is at position 1 here but is the only element of
     * STYLEABLE_29.
     */
    public static final int[] STYLEABLE_08 = { 2130968775, 2130969200, 2130969355 };
    public static final int STYLEABLE_08_INDEX_0 = 0;
    public static final int STYLEABLE_08_INDEX_1 = 1;
    public static final int STYLEABLE_08_INDEX_2 = 2;

    /**
     * Two consecutive ids. The first, 2130968662, is also the sole element of STYLEABLE_11.
     */
    public static final int[] STYLEABLE_09 = { 2130968662, 2130968663 };
    public static final int STYLEABLE_09_INDEX_0 = 0;
    public static final int STYLEABLE_09_INDEX_1 = 1;

    /**
     * Seventeen elements, with constants for 0 to 12 and 15 to 16. Positions 13 and 14 hold
     * 2130969357 and 2130969360 and have no constants.
     */
    public static final int[] STYLEABLE_10 = { 16842766, 2130968653, 2130968654, 2130968676, 2130968911, 2130968923, 2130968949, 2130968950,
            2130969004, 2130969014, 2130969210, 2130969315, 2130969338, 2130969357, 2130969360, 2130969366,
            2130969569 };
    public static final int STYLEABLE_10_INDEX_0 = 0;
    public static final int STYLEABLE_10_INDEX_1 = 1;
    public static final int STYLEABLE_10_INDEX_2 = 2;
    public static final int STYLEABLE_10_INDEX_3 = 3;
    public static final int STYLEABLE_10_INDEX_4 = 4;
    public static final int STYLEABLE_10_INDEX_5 = 5;
    public static final int STYLEABLE_10_INDEX_6 = 6;
    public static final int STYLEABLE_10_INDEX_7 = 7;
    public static final int STYLEABLE_10_INDEX_8 = 8;
    public static final int STYLEABLE_10_INDEX_9 = 9;
    public static final int STYLEABLE_10_INDEX_10 = 10;
    public static final int STYLEABLE_10_INDEX_11 = 11;
    public static final int STYLEABLE_10_INDEX_12 = 12;
    /**
     * Numbering jumps from 12 to 15: 15 selects 2130969366, and 16 selects the last element,
     * 2130969569.
     */
    public static final int STYLEABLE_10_INDEX_15 = 15;
    public static final int STYLEABLE_10_INDEX_16 = 16;

    /**
     * One element, so 0 is its only valid index. It repeats STYLEABLE_09's first id.
     */
    public static final int[] STYLEABLE_11 = { 2130968662 };
    public static final int STYLEABLE_11_INDEX_0 = 0;

    /**
     * Two elements, both named.
     */
    public static final int[] STYLEABLE_12 = { 2130969061, 2130969155 };
    public static final int STYLEABLE_12_INDEX_0 = 0;
    public static final int STYLEABLE_12_INDEX_1 = 1;

    /**
     * Three elements. The two smaller ids come first, as ascending order requires.
     */
    public static final int[] STYLEABLE_13 = { 16843017, 16843264, 2130968990 };
    public static final int STYLEABLE_13_INDEX_0 = 0;
    public static final int STYLEABLE_13_INDEX_1 = 1;
    public static final int STYLEABLE_13_INDEX_2 = 2;

    /**
     * Four elements with constants for 0 to 2 only. Position 3, 2130969285, has no constant here,
     * though the same id is at position 15 in STYLEABLE_03.
     */
    public static final int[] STYLEABLE_14 = { 2130969279, 2130969281, 2130969282, 2130969285 };
    public static final int STYLEABLE_14_INDEX_0 = 0;
    public static final int STYLEABLE_14_INDEX_1 = 1;
    public static final int STYLEABLE_14_INDEX_2 = 2;

    /**
     * Four consecutive ids, 2130968646 to 2130968649, each named by its position.
     */
    public static final int[] STYLEABLE_15 = { 2130968646, 2130968647, 2130968648, 2130968649 };
    public static final int STYLEABLE_15_INDEX_0 = 0;
    public static final int STYLEABLE_15_INDEX_1 = 1;
    public static final int STYLEABLE_15_INDEX_2 = 2;
    public static final int STYLEABLE_15_INDEX_3 = 3;

    /**
     * One element, so 0 is its only valid index.
     */
    public static final int[] STYLEABLE_16 = { 16843296 };
    public static final int STYLEABLE_16_INDEX_0 = 0;

    /**
     * Twenty-one elements, with constants for 0 to 16 and 19 to 20. Positions 17 and 18 hold
     * 2130969357 and 2130969360 and have no constants. Positions 1 to 4 hold the same four ids
     * that open STYLEABLE_20.
     */
    public static final int[] STYLEABLE_17 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968653, 2130968654, 2130968847,
            2130968911, 2130969015, 2130969017, 2130969018, 2130969019, 2130969021, 2130969022, 2130969338,
            2130969357, 2130969360, 2130969406, 2130969407 };
    public static final int STYLEABLE_17_INDEX_0 = 0;
    public static final int STYLEABLE_17_INDEX_1 = 1;
    public static final int STYLEABLE_17_INDEX_2 = 2;
    public static final int STYLEABLE_17_INDEX_3 = 3;
    public static final int STYLEABLE_17_INDEX_4 = 4;
    public static final int STYLEABLE_17_INDEX_5 = 5;
    public static final int STYLEABLE_17_INDEX_6 = 6;
    public static final int STYLEABLE_17_INDEX_7 = 7;
    public static final int STYLEABLE_17_INDEX_8 = 8;
    public static final int STYLEABLE_17_INDEX_9 = 9;
    public static final int STYLEABLE_17_INDEX_10 = 10;
    public static final int STYLEABLE_17_INDEX_11 = 11;
    public static final int STYLEABLE_17_INDEX_12 = 12;
    public static final int STYLEABLE_17_INDEX_13 = 13;
    public static final int STYLEABLE_17_INDEX_14 = 14;
    public static final int STYLEABLE_17_INDEX_15 = 15;
    public static final int STYLEABLE_17_INDEX_16 = 16;
    /**
     * Numbering jumps from 16 to 19. Index 19 selects 2130969406 and index 20 selects 2130969407.
     */
    public static final int STYLEABLE_17_INDEX_19 = 19;
    public static final int STYLEABLE_17_INDEX_20 = 20;

    /**
     * Three elements, all named. The last two also appear in STYLEABLE_06 at positions 4 and 6.
     */
    public static final int[] STYLEABLE_18 = { 2130968735, 2130969354, 2130969373 };
    public static final int STYLEABLE_18_INDEX_0 = 0;
    public static final int STYLEABLE_18_INDEX_1 = 1;
    public static final int STYLEABLE_18_INDEX_2 = 2;

    /**
     * Ten elements, with constants for 1 to 4 and 6 to 9. Position 0 (16843277) and position 5
     * (2130969266) have no constants.
     */
    public static final int[] STYLEABLE_19 = { 16843277, 2130968872, 2130968873, 2130968874, 2130968875, 2130969266, 2130969324, 2130969598,
            2130969599, 2130969600 };
    /**
     * The first named position is 1, not 0.
     */
    public static final int STYLEABLE_19_INDEX_1 = 1;
    public static final int STYLEABLE_19_INDEX_2 = 2;
    public static final int STYLEABLE_19_INDEX_3 = 3;
    public static final int STYLEABLE_19_INDEX_4 = 4;
    public static final int STYLEABLE_19_INDEX_6 = 6;
    public static final int STYLEABLE_19_INDEX_7 = 7;
    public static final int STYLEABLE_19_INDEX_8 = 8;
    public static final int STYLEABLE_19_INDEX_9 = 9;

    /**
     * Ten elements, each named. Positions 0 to 3 hold 16843191 to 16843194, which sit at positions
     * 1 to 4 in STYLEABLE_17.
     */
    public static final int[] STYLEABLE_20 = { 16843191, 16843192, 16843193, 16843194, 2130969045, 2130969054, 2130969055, 2130969062,
            2130969063, 2130969067 };
    public static final int STYLEABLE_20_INDEX_0 = 0;
    public static final int STYLEABLE_20_INDEX_1 = 1;
    public static final int STYLEABLE_20_INDEX_2 = 2;
    public static final int STYLEABLE_20_INDEX_3 = 3;
    public static final int STYLEABLE_20_INDEX_4 = 4;
    public static final int STYLEABLE_20_INDEX_5 = 5;
    public static final int STYLEABLE_20_INDEX_6 = 6;
    public static final int STYLEABLE_20_INDEX_7 = 7;
    public static final int STYLEABLE_20_INDEX_8 = 8;
    public static final int STYLEABLE_20_INDEX_9 = 9;

    /**
     * Twelve elements, with constants for 0 to 6 and 10 to 11. Positions 7 to 9 hold 2130969357,
     * 2130969360 and 2130969400 and have no constants.
     */
    public static final int[] STYLEABLE_21 = { 16843237, 2130968718, 2130968737, 2130968739, 2130968740, 2130968741, 2130969338, 2130969357,
            2130969360, 2130969400, 2130969406, 2130969407 };
    public static final int STYLEABLE_21_INDEX_0 = 0;
    public static final int STYLEABLE_21_INDEX_1 = 1;
    public static final int STYLEABLE_21_INDEX_2 = 2;
    public static final int STYLEABLE_21_INDEX_3 = 3;
    public static final int STYLEABLE_21_INDEX_4 = 4;
    public static final int STYLEABLE_21_INDEX_5 = 5;
    public static final int STYLEABLE_21_INDEX_6 = 6;
    /**
     * Numbering jumps from 6 to 10. Index 10 selects 2130969406 and index 11 selects 2130969407.
     */
    public static final int STYLEABLE_21_INDEX_10 = 10;
    public static final int STYLEABLE_21_INDEX_11 = 11;

    /**
     * Same two ids and constants as STYLEABLE_23.
     */
    public static final int[] STYLEABLE_22 = { 2130968706, 2130969570 };
    public static final int STYLEABLE_22_INDEX_0 = 0;
    public static final int STYLEABLE_22_INDEX_1 = 1;

    /**
     * Contents equal STYLEABLE_22, but the two fields hold separate array objects, so == between
     * them is false while Arrays.equals is true.
     */
    public static final int[] STYLEABLE_23 = { 2130968706, 2130969570 };
    public static final int STYLEABLE_23_INDEX_0 = 0;
    public static final int STYLEABLE_23_INDEX_1 = 1;

    /**
     * Both elements are named here, unlike in most larger arrays where these two ids appear.
     */
    public static final int[] STYLEABLE_24 = { 2130969357, 2130969360 };
    public static final int STYLEABLE_24_INDEX_0 = 0;
    public static final int STYLEABLE_24_INDEX_1 = 1;

    /**
     * Three elements. Positions 1 and 2 match STYLEABLE_26, and only position 0 differs: 16843958
     * here, 16842804 there.
     */
    public static final int[] STYLEABLE_25 = { 16843958, 16844159, 2130969154 };
    public static final int STYLEABLE_25_INDEX_0 = 0;
    public static final int STYLEABLE_25_INDEX_1 = 1;
    public static final int STYLEABLE_25_INDEX_2 = 2;

    /**
     * Same layout as STYLEABLE_25 apart from position 0, so the two arrays' constants coincide in
     * value.
     */
    public static final int[] STYLEABLE_26 = { 16842804, 16844159, 2130969154 };
    public static final int STYLEABLE_26_INDEX_0 = 0;
    public static final int STYLEABLE_26_INDEX_1 = 1;
    public static final int STYLEABLE_26_INDEX_2 = 2;

    /**
     * Three elements, all named.
     */
    public static final int[] STYLEABLE_27 = { 2130969261, 2130969411, 2130969519 };
    public static final int STYLEABLE_27_INDEX_0 = 0;
    public static final int STYLEABLE_27_INDEX_1 = 1;
    public static final int STYLEABLE_27_INDEX_2 = 2;

    /**
     * Twenty-three elements at positions 0 to 22, with constants for 0 to 20. Positions 21 and 22
     * hold 2130969357 and 2130969360 and have no constants.
     */
    public static final int[] STYLEABLE_28 = { 16842964, 16842973, 16843039, 2130968911, 2130968997, 2130969044, 2130969046, 2130969048,
            2130969049, 2130969050, 2130969051, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058,
            2130969059, 2130969060, 2130969064, 2130969067, 2130969215, 2130969357, 2130969360 };
    public static final int STYLEABLE_28_INDEX_0 = 0;
    public static final int STYLEABLE_28_INDEX_1 = 1;
    public static final int STYLEABLE_28_INDEX_2 = 2;
    public static final int STYLEABLE_28_INDEX_3 = 3;
    public static final int STYLEABLE_28_INDEX_4 = 4;
    public static final int STYLEABLE_28_INDEX_5 = 5;
    public static final int STYLEABLE_28_INDEX_6 = 6;
    public static final int STYLEABLE_28_INDEX_7 = 7;
    public static final int STYLEABLE_28_INDEX_8 = 8;
    public static final int STYLEABLE_28_INDEX_9 = 9;
    public static final int STYLEABLE_28_INDEX_10 = 10;
    public static final int STYLEABLE_28_INDEX_11 = 11;
    public static final int STYLEABLE_28_INDEX_12 = 12;
    public static final int STYLEABLE_28_INDEX_13 = 13;
    public static final int STYLEABLE_28_INDEX_14 = 14;
    public static final int STYLEABLE_28_INDEX_15 = 15;
    public static final int STYLEABLE_28_INDEX_16 = 16;
    public static final int STYLEABLE_28_INDEX_17 = 17;
    public static final int STYLEABLE_28_INDEX_18 = 18;
    public static final int STYLEABLE_28_INDEX_19 = 19;
    /**
     * The highest named position, selecting 2130969215.
     */
    public static final int STYLEABLE_28_INDEX_20 = 20;

    /**
     * One element, 2130969200, which is also position 1 of STYLEABLE_08.
     */
    public static final int[] STYLEABLE_29 = { 2130969200 };
    public static final int STYLEABLE_29_INDEX_0 = 0;

    /**
     * One element, so 0 is its only valid index.
     */
    public static final int[] STYLEABLE_30 = { 2130969041 };
    public static final int STYLEABLE_30_INDEX_0 = 0;

    /**
     * One element, so 0 is its only valid index.
     */
    public static final int[] STYLEABLE_31 = { 2130968669 };
    public static final int STYLEABLE_31_INDEX_0 = 0;

    /**
     * Ten elements, each named. The ids skip 2130968847 between 2130968846 and 2130968848, so from
     * position 5 onward a position no longer equals the id minus 2130968842. That skipped id is at
     * position 8 in STYLEABLE_17.
     */
    public static final int[] STYLEABLE_32 = { 2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968848, 2130968849, 2130968850,
            2130968851, 2130968852 };
    public static final int STYLEABLE_32_INDEX_0 = 0;
    public static final int STYLEABLE_32_INDEX_1 = 1;
    public static final int STYLEABLE_32_INDEX_2 = 2;
    public static final int STYLEABLE_32_INDEX_3 = 3;
    public static final int STYLEABLE_32_INDEX_4 = 4;
    public static final int STYLEABLE_32_INDEX_5 = 5;
    public static final int STYLEABLE_32_INDEX_6 = 6;
    public static final int STYLEABLE_32_INDEX_7 = 7;
    public static final int STYLEABLE_32_INDEX_8 = 8;
    public static final int STYLEABLE_32_INDEX_9 = 9;

    /**
     * Eight elements, each named. The one small id, 16843039, sorts first.
     */
    public static final int[] STYLEABLE_33 = { 16843039, 2130968615, 2130968629, 2130968650, 2130968653, 2130968654, 2130968911, 2130969206 };
    public static final int STYLEABLE_33_INDEX_0 = 0;
    public static final int STYLEABLE_33_INDEX_1 = 1;
    public static final int STYLEABLE_33_INDEX_2 = 2;
    public static final int STYLEABLE_33_INDEX_3 = 3;
    public static final int STYLEABLE_33_INDEX_4 = 4;
    public static final int STYLEABLE_33_INDEX_5 = 5;
    public static final int STYLEABLE_33_INDEX_6 = 6;
    public static final int STYLEABLE_33_INDEX_7 = 7;

    /**
     * One element, 2130969570, which is also position 1 of STYLEABLE_22 and STYLEABLE_23.
     */
    public static final int[] STYLEABLE_34 = { 2130969570 };
    public static final int STYLEABLE_34_INDEX_0 = 0;

    /**
     * Sixteen elements, with constants for 0 to 10, 12 and 14. Positions 11 (16844165), 13
     * (2130968987) and 15 (2130969488) have no constants.
     */
    public static final int[] STYLEABLE_35 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130968978, 2130968987, 2130969454, 2130969488 };
    public static final int STYLEABLE_35_INDEX_0 = 0;
    public static final int STYLEABLE_35_INDEX_1 = 1;
    public static final int STYLEABLE_35_INDEX_2 = 2;
    public static final int STYLEABLE_35_INDEX_3 = 3;
    public static final int STYLEABLE_35_INDEX_4 = 4;
    public static final int STYLEABLE_35_INDEX_5 = 5;
    public static final int STYLEABLE_35_INDEX_6 = 6;
    public static final int STYLEABLE_35_INDEX_7 = 7;
    public static final int STYLEABLE_35_INDEX_8 = 8;
    public static final int STYLEABLE_35_INDEX_9 = 9;
    public static final int STYLEABLE_35_INDEX_10 = 10;
    /**
     * Numbering jumps from 10 to 12 and then to 14.
     */
    public static final int STYLEABLE_35_INDEX_12 = 12;
    public static final int STYLEABLE_35_INDEX_14 = 14;

    /**
     * One element, so 0 is its only valid index.
     */
    public static final int[] STYLEABLE_36 = { 2130969486 };
    public static final int STYLEABLE_36_INDEX_0 = 0;

    /**
     * Sixty-five elements at positions 0 to 64, the largest array here, with a constant for every
     * position except 55 and 56. Those two positions hold 2130969357 and 2130969360.
     */
    public static final int[] STYLEABLE_37 = { 16842766, 16842906, 16843039, 16843071, 16843088, 2130968682, 2130968683, 2130968684, 2130968685,
            2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968853,
            2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968915, 2130968916, 2130968917,
            2130968918, 2130968919, 2130968920, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928,
            2130968929, 2130968930, 2130968933, 2130968999, 2130969000, 2130969001, 2130969002, 2130969007,
            2130969008, 2130969009, 2130969010, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
            2130969302, 2130969303, 2130969304, 2130969311, 2130969312, 2130969313, 2130969357, 2130969360,
            2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969415, 2130969416, 2130969417 };
    public static final int STYLEABLE_37_INDEX_0 = 0;
    public static final int STYLEABLE_37_INDEX_1 = 1;
    public static final int STYLEABLE_37_INDEX_2 = 2;
    public static final int STYLEABLE_37_INDEX_3 = 3;
    public static final int STYLEABLE_37_INDEX_4 = 4;
    public static final int STYLEABLE_37_INDEX_5 = 5;
    public static final int STYLEABLE_37_INDEX_6 = 6;
    public static final int STYLEABLE_37_INDEX_7 = 7;
    public static final int STYLEABLE_37_INDEX_8 = 8;
    public static final int STYLEABLE_37_INDEX_9 = 9;
    public static final int STYLEABLE_37_INDEX_10 = 10;
    public static final int STYLEABLE_37_INDEX_11 = 11;
    public static final int STYLEABLE_37_INDEX_12 = 12;
    public static final int STYLEABLE_37_INDEX_13 = 13;
    public static final int STYLEABLE_37_INDEX_14 = 14;
    public static final int STYLEABLE_37_INDEX_15 = 15;
    public static final int STYLEABLE_37_INDEX_16 = 16;
    public static final int STYLEABLE_37_INDEX_17 = 17;
    public static final int STYLEABLE_37_INDEX_18 = 18;
    public static final int STYLEABLE_37_INDEX_19 = 19;
    public static final int STYLEABLE_37_INDEX_20 = 20;
    public static final int STYLEABLE_37_INDEX_21 = 21;
    public static final int STYLEABLE_37_INDEX_22 = 22;
    public static final int STYLEABLE_37_INDEX_23 = 23;
    public static final int STYLEABLE_37_INDEX_24 = 24;
    public static final int STYLEABLE_37_INDEX_25 = 25;
    public static final int STYLEABLE_37_INDEX_26 = 26;
    public static final int STYLEABLE_37_INDEX_27 = 27;
    public static final int STYLEABLE_37_INDEX_28 = 28;
    public static final int STYLEABLE_37_INDEX_29 = 29;
    public static final int STYLEABLE_37_INDEX_30 = 30;
    public static final int STYLEABLE_37_INDEX_31 = 31;
    public static final int STYLEABLE_37_INDEX_32 = 32;
    public static final int STYLEABLE_37_INDEX_33 = 33;
    public static final int STYLEABLE_37_INDEX_34 = 34;
    public static final int STYLEABLE_37_INDEX_35 = 35;
    public static final int STYLEABLE_37_INDEX_36 = 36;
    public static final int STYLEABLE_37_INDEX_37 = 37;
    public static final int STYLEABLE_37_INDEX_38 = 38;
    public static final int STYLEABLE_37_INDEX_39 = 39;
    public static final int STYLEABLE_37_INDEX_40 = 40;
    public static final int STYLEABLE_37_INDEX_41 = 41;
    public static final int STYLEABLE_37_INDEX_42 = 42;
    public static final int STYLEABLE_37_INDEX_43 = 43;
    public static final int STYLEABLE_37_INDEX_44 = 44;
    public static final int STYLEABLE_37_INDEX_45 = 45;
    public static final int STYLEABLE_37_INDEX_46 = 46;
    public static final int STYLEABLE_37_INDEX_47 = 47;
    public static final int STYLEABLE_37_INDEX_48 = 48;
    public static final int STYLEABLE_37_INDEX_49 = 49;
    public static final int STYLEABLE_37_INDEX_50 = 50;
    public static final int STYLEABLE_37_INDEX_51 = 51;
    public static final int STYLEABLE_37_INDEX_52 = 52;
    public static final int STYLEABLE_37_INDEX_53 = 53;
    public static final int STYLEABLE_37_INDEX_54 = 54;
    /**
     * Numbering jumps from 54 to 57 because positions 55 and 56 have no constants.
     */
    public static final int STYLEABLE_37_INDEX_57 = 57;
    public static final int STYLEABLE_37_INDEX_58 = 58;
    public static final int STYLEABLE_37_INDEX_59 = 59;
    public static final int STYLEABLE_37_INDEX_60 = 60;
    public static final int STYLEABLE_37_INDEX_61 = 61;
    public static final int STYLEABLE_37_INDEX_62 = 62;
    public static final int STYLEABLE_37_INDEX_63 = 63;
    /**
     * The last valid position. STYLEABLE_37.length is 65, so any larger index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int STYLEABLE_37_INDEX_64 = 64;

    /**
     * Three elements, all named. 16842804 is also first in STYLEABLE_05 and STYLEABLE_26.
     */
    public static final int[] STYLEABLE_38 = { 16842804, 2130968921, 2130968922 };
    public static final int STYLEABLE_38_INDEX_0 = 0;
    public static final int STYLEABLE_38_INDEX_1 = 1;
    public static final int STYLEABLE_38_INDEX_2 = 2;
}
