// Stand-in for ZXing's BitMatrix under its obfuscated name Ia.b_2, with the fields the callers
// read (p width, B height, G words a row, H the words); it converts to and from ZXing's BitMatrix.
package Ia;

import com.google.zxing.common.BitMatrix;

public final class b_2 {
    public final int p;
    public final int B;
    public final int G;
    public final int[] H;

    /**
     * No size check: ZXing's BitMatrix throws IllegalArgumentException below width or height 1;
     * here zero gives an empty matrix.
     */
    public b_2(int width, int height) {
        this.p = width;
        this.B = height;
        this.G = (width + 31) / 32;
        this.H = new int[G * height];
    }

    /** Whether the module at column x, row y is set. */
    public boolean b(int x, int y) {
        return ((H[y * G + (x >> 5)] >>> (x & 31)) & 1) != 0;
    }

    /** Sets the module at column x, row y. */
    public void c(int x, int y) {
        H[y * G + (x >> 5)] |= 1 << (x & 31);
    }

    public static b_2 fromZxing(BitMatrix matrix) {
        b_2 result = new b_2(matrix.getWidth(), matrix.getHeight());
        for (int y = 0; y < result.B; y++) {
            for (int x = 0; x < result.p; x++) {
                if (matrix.get(x, y)) {
                    result.c(x, y);
                }
            }
        }
        return result;
    }

    public BitMatrix toZxing() {
        BitMatrix matrix = new BitMatrix(p, B);
        for (int y = 0; y < B; y++) {
            for (int x = 0; x < p; x++) {
                if (b(x, y)) {
                    matrix.set(x, y);
                }
            }
        }
        return matrix;
    }
}
