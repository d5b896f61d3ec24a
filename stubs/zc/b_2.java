// Stand-in for zc.b_2, an obfuscated class of Airship's JSON support: a JSON list.
package zc;

import java.util.Collections;
import java.util.List;

public final class b_2 implements Iterable<g_2> {
    public final List<g_2> list;

    public b_2(List<g_2> list) {
        this.list = list == null ? Collections.<g_2>emptyList() : list;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && list.equals(((b_2) other).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }
    /** The values in order (c). */
    public List<g_2> c() {
        return list;
    }

    @Override
    public java.util.Iterator<g_2> iterator() {
        return list.iterator();
    }
}
