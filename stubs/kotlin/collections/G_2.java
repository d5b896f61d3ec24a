// Stand-in for kotlin.collections.G_2, an obfuscated class of the Kotlin standard library's
// collections helpers as the shrunk app holds them: B removes every element the predicate keeps.
package kotlin.collections;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class G_2 {
    private G_2() {
    }

    /** Removes the elements of list for which predicate gives true; whether any was removed. */
    public static boolean B(List list, Function1 predicate) {
        boolean removed = false;
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            if (Boolean.TRUE.equals(predicate.invoke(it.next()))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
