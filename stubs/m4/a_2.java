// Stand-in for m4.a_2, an obfuscated class of the Media3 extractors: f hands the caption data
// found at a time to every caption output.
package m4;

import java.util.List;

public final class a_2 {
    private a_2() {
    }

    public static void f(long timeUs, J3.z_2 buffer, List<CaptionOutput> outputs) {
        for (CaptionOutput output : outputs) {
            output.sample(timeUs, buffer.data, buffer.position, buffer.data.length - buffer.position);
        }
    }

    /** Takes caption bytes data[offset, offset + length) of the sample at timeUs. */
    public interface CaptionOutput {
        void sample(long timeUs, byte[] data, int offset, int length);
    }
}
