// Stand-in for ZXing's DecodeHintType under its obfuscated name Ga.d_2; each constant hands on to
// ZXing's hint of the same name.
package Ga;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;

public enum d_2 {
    /**
     * Only PURE_BARCODE exists here; ZXing's DecodeHintType has many more hints.
     */
    PURE_BARCODE;

    /** The same hints keyed by ZXing's own hint types; null stays null. */
    public static Map<DecodeHintType, Object> toZxing(Map<d_2, ?> hints) {
        if (hints == null) {
            return null;
        }
        Map<DecodeHintType, Object> result = new EnumMap<>(DecodeHintType.class);
        for (Map.Entry<d_2, ?> entry : hints.entrySet()) {
            result.put(DecodeHintType.valueOf(entry.getKey().name()), entry.getValue());
        }
        return result;
    }
}
