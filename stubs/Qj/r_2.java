// Stand-in for Qj.r_2, kotlin's sequence functions (obfuscated name, bundled): g generates a
// sequence from a first item, each next one made from the one before, until that gives null.
package Qj;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class r_2 {
    private r_2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<Object> g(Object seed, Function1 next) {
        List<Object> items = new ArrayList<>();
        // Builds every item at once, unlike Kotlin's lazy generateSequence, so an endless chain
        // never returns here.
        for (Object item = seed; item != null; item = next.invoke(item)) {
            items.add(item);
        }
        return items;
    }
}
