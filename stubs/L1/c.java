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
}
