// Stand-in for ZXing's Result under its obfuscated name Ga.l_2: a decoded QR code's text, the
// points it was found at and its metadata, held in ZXing's own Result.
package Ga;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public final class l_2 {
    public final Result result;

    public l_2(String text, n_2[] points) {
        this.result = new Result(text, null, points, BarcodeFormat.QR_CODE);
    }

    /** Adds one item of metadata. */
    public void a(m_2 type, Object value) {
        result.putMetadata(type.toZxing(), value);
    }
}
