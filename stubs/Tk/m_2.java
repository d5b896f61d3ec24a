// Stand-in for Tk.m_2, the obfuscated name of okio's ByteString: immutable bytes with size (d),
// UTF-8 text (v), last index of other bytes (m), a range (s) and the empty value (H).
package Tk;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class m_2 {
    public static final m_2 H = new m_2(new byte[0]);

    final byte[] data;

    public m_2(byte[] data) {
        this.data = data;
    }

    public static m_2 of(String text) {
        return new m_2(text.getBytes(StandardCharsets.UTF_8));
    }

    public int d() {
        return data.length;
    }

    public String v() {
        return new String(data, StandardCharsets.UTF_8);
    }

    /** The last index at which other starts in bytes, or -1. */
    public static int m(m_2 bytes, m_2 other) {
        for (int i = bytes.data.length - other.data.length; i >= 0; i--) {
            boolean match = true;
            for (int j = 0; j < other.data.length; j++) {
                if (bytes.data[i + j] != other.data[j]) {
                    match = false;
                    break;
                }
            }
            if (match) {
                return i;
            }
        }
        return -1;
    }

    /** The bytes from begin to end; bit 2 of defaults set means end is the size. */
    public static m_2 s(m_2 bytes, int begin, int end, int defaults) {
        if ((defaults & 2) != 0) {
            end = bytes.data.length;
        }
        return new m_2(Arrays.copyOfRange(bytes.data, begin, end));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof m_2 && Arrays.equals(data, ((m_2) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
