/*
 * Holds a fixed ordering of positions 1 to 40, shared across the package as order.
 */
package app.util.codec;

public class ShuffleTable {
    // Permutation of the 1-based positions 1..40
    static int[] order = new int[]{22, 11, 34, 5, 19, 27, 4, 20, 35, 3, 15, 21, 16, 26, 8, 37, 33, 6, 31, 29, 28, 39, 14, 36, 32, 9, 25, 18, 10, 17, 38, 30, 24, 7, 13, 2, 12, 1, 40, 23};
}
