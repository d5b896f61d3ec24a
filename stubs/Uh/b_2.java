// Stand-in for Uh.b_2, an obfuscated class of helpers (the Kotlin standard library's and Airship's):
// e0 gives a duration's raw value (nanoseconds, shifted left by one, as Kotlin packs it) for an amount
// of a unit; V reads a list of conditions from JSON (no value, or null, gives none).
package Uh;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    private b_2() {
    }

    public static long e0(int value, Rj.d_2 unit) {
        // Always nanoseconds here; Kotlin stores milliseconds (low bit 1) past about 146 years.
        return (value * unit.nanos) << 1;
    }

    public static List<zc.c> V(zc.g_2 json) {
        List<zc.c> conditions = new ArrayList<>();
        zc.b_2 list = json == null ? null : json.w();
        if (list == null) {
            return conditions;
        }
        for (zc.g_2 value : list) {
            zc.c condition = value.x();
            if (condition != null) {
                conditions.add(condition);
            }
        }
        return conditions;
    }
}
