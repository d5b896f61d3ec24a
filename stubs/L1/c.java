// Stand-in for L1.c, an obfuscated class of Ktor's utilities (not published under this name): h
// appends every value of one parameters builder to another.
package L1;

import java.util.List;
import java.util.Map;
import yh.z_2;

public final class c {
    private c() {
    }

    public static void h(z_2 target, z_2 source) {
        for (Map.Entry<String, List<String>> entry : source.values.entrySet()) {
            for (String value : entry.getValue()) {
                target.append(entry.getKey(), value);
            }
        }
    }

    /** A destination and the graphs around it, innermost first (z). */
    public static List<c5.u_2> z(c5.u_2 destination) {
        List<c5.u_2> hierarchy = new java.util.ArrayList<>();
        for (c5.u_2 d = destination; d != null; d = d.parent) {
            hierarchy.add(d);
        }
        return hierarchy;
    }

    /** A loaded class's Kotlin class header reader, null for a class that has none (k). */
    public static Ui.b_2 k(Class<?> type) {
        return type.isAnnotationPresent(kotlin.Metadata.class) ? new Ui.b_2(type) : null;
    }
}
