// Stand-in for kotlin.collections.T_2, an obfuscated class of the Kotlin standard library as
// bundled: b gives the hash map capacity that holds the given number of entries.
package kotlin.collections;

public final class T_2 {
    private T_2() {
    }

    public static int b(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
