// Stand-in for an obfuscated class of the Kotlin standard library's collection builders (not in
// the published kotlin-stdlib under this name): b makes a read-only set of one element.
package kotlin.collections;

import java.util.Collections;
import java.util.Set;

public final class c0 {
    private c0() {
    }

    public static <T> Set<T> b(T element) {
        return Collections.singleton(element);
    }
}
