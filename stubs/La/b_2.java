// Stand-in for ZXing's QR Decoder under its obfuscated name La.b_2; it hands on to ZXing's Decoder.
package La;

import Ga.d_2;
import Ga.f_2;
import Ia.e_2;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.qrcode.decoder.Decoder;

import java.util.Map;

public final class b_2 {
    private final Decoder decoder = new Decoder();

    /** Reads the text of the sampled modules. */
    public e_2 b(Ia.b_2 bits, Map<d_2, ?> hints) throws f_2 {
        try {
            return new e_2(decoder.decode(bits.toZxing(), d_2.toZxing(hints)));
        } catch (ChecksumException | FormatException e) {
            throw new f_2(e);
        }
    }
}
