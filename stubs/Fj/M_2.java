// Stand-in for Fj.M_2, an obfuscated class of kotlin-reflect: the attributes of a type; G is the
// empty set of them.
package Fj;

import java.util.Collections;
import java.util.List;

public final class M_2 {
    public static final M_2 G = new M_2(Collections.emptyList());

    public final List<Object> attributes;

    public M_2(List<Object> attributes) {
        this.attributes = attributes;
    }
}
