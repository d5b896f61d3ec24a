// Stand-in for Ib.K_2, an obfuscated enum of Airship's automation (an AAR): what a time window does when
// none of its time zone identifiers is known, p its JSON name; H all of them.
package Ib;

import java.util.Arrays;
import java.util.List;

public enum K_2 {
    ERROR("error"),
    SKIP("skip");

    public static final List<K_2> H = Arrays.asList(values());

    public final String p;

    K_2(String name) {
        this.p = name;
    }
}
