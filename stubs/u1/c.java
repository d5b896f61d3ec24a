// Stand-in for u1.c, the obfuscated Android autofill of Compose UI: a holds the AutofillManager (p),
// c the view it fills, f the frame rectangle reused for each request.
package u1;

import android.graphics.Rect;
import android.view.View;

public final class c {
    public static final class Manager {
        public final Object p;

        public Manager(Object p) {
            this.p = p;
        }
    }

    public final Manager a;
    public final View c;
    public final Rect f = new Rect();

    public c(Manager a, View c) {
        this.a = a;
        this.c = c;
    }
}
