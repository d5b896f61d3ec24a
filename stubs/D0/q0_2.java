// Stand-in for D0.q0_2, an obfuscated Compose Foundation class: the builder of a draggable's
// anchors; a holds the keys and b their positions (b may be longer than a; only the first a.size()
// count). c adds an anchor.
package D0;

import java.util.ArrayList;
import java.util.List;

public final class q0_2 {
    public final List<Object> a = new ArrayList<>();
    public float[] b = new float[4];

    public void c(Object key, float position) {
        if (a.size() == b.length) {
            b = java.util.Arrays.copyOf(b, b.length * 2);
        }
        b[a.size()] = position;
        a.add(key);
    }
}
