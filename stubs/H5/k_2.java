// Stand-in for H5.k_2, an obfuscated class of WorkManager (an AAR): a work's input or output data,
// kept in its stored form; a reads it from the stored bytes.
package H5;

import java.util.Arrays;

public final class k_2 {
    private final byte[] bytes;

    private k_2(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes.clone();
    }

    public static k_2 a(byte[] bytes) {
        return new k_2(bytes);
    }

    @Override
    public boolean equals(Object other) {
        // Compares raw bytes; WorkManager's Data compares decoded key-value pairs.
        return other instanceof k_2 && Arrays.equals(bytes, ((k_2) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
