// Stand-in for D0.x_2, the obfuscated name of Compose Foundation's anchored draggable state:
// i the current value, h the settled value, l a target kept while the mutex (f) is held, j the
// offset, m the anchors (b reads them), n the drag scope over the offset; f(value) sets the current
// value.
package D0;

import java.util.Collections;

public class x_2 {
    public final h1.a0_2 i;
    public final h1.a0_2 h;
    public final h1.a0_2 l = h1.b_2.v(null);
    public final y_2 j = new y_2(Float.NaN);
    public final h1.a0_2 m = h1.b_2.v(new H_2(Collections.emptyList(), new float[0]));
    public final s_2 f = new s_2();
    public final u_2 n = new u_2(j);

    public x_2(Object initialValue) {
        this.i = h1.b_2.v(initialValue);
        this.h = h1.b_2.v(initialValue);
    }

    public H_2 b() {
        return (H_2) m.getValue();
    }

    public void f(Object value) {
        i.setValue(value);
    }
}
