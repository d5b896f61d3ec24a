// Stand-in for Ib.P_2, an obfuscated enum of Airship's automation (an AAR): the kinds of time zone, p
// each one's JSON name; K all of them.
package Ib;

import java.util.Arrays;
import java.util.List;

public enum P_2 {
    UTC("utc"),
    LOCAL("local"),
    IDENTIFIERS("identifiers");

    public static final List<P_2> K = Arrays.asList(values());

    public final String p;

    P_2(String name) {
        this.p = name;
    }
}
