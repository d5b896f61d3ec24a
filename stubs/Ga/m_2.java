// Stand-in for ZXing's ResultMetadataType under its obfuscated name Ga.m_2; each constant is
// ZXing's type of the same name.
package Ga;

import com.google.zxing.ResultMetadataType;

/**
 * Four types only; ZXing has more.
 */
public enum m_2 {
    BYTE_SEGMENTS,
    ERROR_CORRECTION_LEVEL,
    STRUCTURED_APPEND_SEQUENCE,
    STRUCTURED_APPEND_PARITY;

    public ResultMetadataType toZxing() {
        return ResultMetadataType.valueOf(name());
    }
}
