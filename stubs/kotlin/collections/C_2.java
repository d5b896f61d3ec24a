// Stand-in for kotlin.collections.C_2, an obfuscated class of the Kotlin standard library as
// bundled: r gives an iterable's size when it is a collection, else the default.
package kotlin.collections;

import java.util.Collection;

public final class C_2 {
    private C_2() {
    }

    public static int r(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
