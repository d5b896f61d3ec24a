/*
 * Packs a bit grid so that each row starts on a fresh int; get and set address a cell by row
 * offset, column word and bit.
 */
package bits;

/**
 * A two-dimensional grid of bits, width columns by height rows, packed 32 to an int row by row.
 * The QR detector's finders read it cell by cell with get(x, y).
 */
public final class BitGrid {
    public final int width;
    public final int height;
    public final int rowSize;
    public final int[] bits;

    public BitGrid(int width, int height) {
        this.width = width;
        this.height = height;
        // Ints per row, rounded up: a width of 33 needs 2.
        this.rowSize = (width + 31) / 32;
        this.bits = new int[rowSize * height];
    }

    /** Whether the cell at column x, row y is set. */
    public boolean get(int x, int y) {
        // Bits are read low bit first: x = 40, y = 1 with rowSize 2 reads bit 8 of bits[3].
        return ((bits[y * rowSize + (x >> 5)] >>> (x & 31)) & 1) != 0;
    }

    /** Sets the cell at column x, row y. */
    public void set(int x, int y) {
        bits[y * rowSize + (x >> 5)] |= 1 << (x & 31);
    }
}
