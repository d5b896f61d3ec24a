// Stand-in for yb.q0_2, an obfuscated enum of Airship's layout support: the kinds of a text
// field's end icon; G lists them.
package yb;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum q0_2 {
    FLOATING;

    public static final List<q0_2> G = Collections.unmodifiableList(Arrays.asList(values()));
}
