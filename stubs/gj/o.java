// Stand-in for gj.o, an obfuscated class of kotlin-reflect's Java type enhancement: the qualifiers
// given for some type positions (a, by index).
package gj;

import java.util.LinkedHashMap;
import java.util.Map;

public final class o {
    public final Map<Integer, d_2> a = new LinkedHashMap<>();
}
