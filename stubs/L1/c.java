// Stand-in for L1.c, an obfuscated class of helper functions bundled in an outside library (an AAR):
// z gives a destination and the graphs around it, innermost first; k gives a loaded class's
// Kotlin class header reader (null for a class that has none).
package L1;

import java.util.ArrayList;
import java.util.List;

public final class c {
    private c() {
    }

    public static List<c5.u_2> z(c5.u_2 destination) {
        List<c5.u_2> hierarchy = new ArrayList<>();
        for (c5.u_2 d = destination; d != null; d = d.parent) {
            hierarchy.add(d);
        }
        return hierarchy;
    }

    public static Ui.b_2 k(Class<?> type) {
        return type.isAnnotationPresent(kotlin.Metadata.class) ? new Ui.b_2(type) : null;
    }
}
