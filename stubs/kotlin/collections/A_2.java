// Stand-in for kotlin.collections.A_2, an obfuscated class of the Kotlin standard library as
// bundled: a finishes a list builder and gives its list, read-only. (It takes the builder as a
// plain list: classes of kotlin.* load outside the test sandbox.)
package kotlin.collections;

import java.util.Collections;
import java.util.List;

public final class A_2 {
    private A_2() {
    }

    @SuppressWarnings("unchecked")
    public static <E> List<E> a(List<?> builder) {
        return (List<E>) Collections.unmodifiableList(builder);
    }
}
