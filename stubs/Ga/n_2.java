// Stand-in for ZXing's ResultPoint under its obfuscated name Ga.n_2; it is ZXing's own class.
package Ga;

public class n_2 extends com.google.zxing.ResultPoint {
    public n_2(float x, float y) {
        super(x, y);
    }
}
