// Stand-in for ZXing's BinaryBitmap under its obfuscated name Ga.b_2; it hands on to ZXing's
// BinaryBitmap for the black-and-white matrix.
package Ga;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;

public final class b_2 {
    private final BinaryBitmap bitmap;

    public b_2(BinaryBitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image as a matrix of black (set) and white modules. */
    public Ia.b_2 a() throws h {
        try {
            return Ia.b_2.fromZxing(bitmap.getBlackMatrix());
        } catch (NotFoundException e) {
            throw new h(e);
        }
    }
}
