// Stand-in for ZXing's DecoderResult under its obfuscated name Ia.e_2: text (a), byte segments
// (b), error correction level (c), QR metadata (d), structured append parity (e) and sequence (f).
package Ia;

import com.google.zxing.common.DecoderResult;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;

import java.util.List;

public final class e_2 {
    public final String a;
    public final List<byte[]> b;
    public final String c;
    public final Ik.m_2 d;
    public final int e;
    public final int f;

    public e_2(DecoderResult result) {
        this.a = result.getText();
        this.b = result.getByteSegments();
        this.c = result.getECLevel();
        Object other = result.getOther();
        this.d = other instanceof QRCodeDecoderMetaData
                ? new Ik.m_2(((QRCodeDecoderMetaData) other).isMirrored()) : null;
        this.e = result.getStructuredAppendParity();
        this.f = result.getStructuredAppendSequenceNumber();
    }
}
