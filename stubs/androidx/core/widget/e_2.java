// Stand-in for androidx.core.widget.e_2, an obfuscated class of AndroidX core (an AAR): scrolls a
// list while a touch is held near its edge. G is the view touched, U the list scrolled, p the
// scroller that ramps the speed; S is set while scrolling runs, Q when the scroller must restart,
// R when the list must first get a cancelled touch.
package androidx.core.widget;

import android.view.View;
import android.widget.ListView;

public class e_2 {
    /**
     * The speed ramp: e is when scrolling started, g when it was told to stop (-1 while it goes
     * on), f when the last step was drawn; i is the ramp-down time in ms, h the ramp value at the
     * stop, d the speed in pixels a ms (its sign the direction).
     */
    public static final class Scroller {
        public long e;
        public long f;
        public long g = -1L;
        public float h;
        public int i = 500;
        public int rampUpMs = 500;
        public float d;

        /**
         * Where the ramp stands at time now, from 0 to 1: it rises to 0.5 over rampUpMs after the
         * start, then from the stop falls on towards 1 over i ms.
         */
        public float a(long now) {
            if (now < e) {
                return 0f;
            }
            if (g < 0 || now < g) {
                return Math.min(1f, (now - e) / (float) rampUpMs) * 0.5f;
            }
            // Past the stop this gives h plus the ramp-down fraction of (1 - h). AutoScrollHelper
            // gives 1 - h plus that fraction of h, so at the stop with h = 0.3 this gives 0.3 and
            // AutoScrollHelper gives 0.7.
            return h + Math.min(1f, (now - g) / (float) i) * (1f - h);
        }
    }

    public final Scroller p = new Scroller();
    public final View G;
    public final ListView U;
    public boolean S;
    public boolean Q;
    public boolean R;

    public e_2(ListView list) {
        this.G = list;
        this.U = list;
    }

    /** Whether the list can still scroll in the scroller's direction. */
    public boolean e() {
        int direction = (int) Math.signum(p.d);
        return direction != 0 && U.canScrollList(direction);
    }

    /** Marks scrolling to start at speed (pixels a ms, negative towards the start). */
    public void start(float speed) {
        p.d = speed;
        Q = true;
        R = true;
        S = true;
    }
}
