// Stand-in for Qh.c, an obfuscated file of Compose graphics' Brush factories (an AAR): l is a vertical
// gradient (top to bottom), i a horizontal one (start to end), each through the given colours.
package Qh;

import java.util.ArrayList;
import java.util.List;

public final class c {
    private c() {
    }

    public static A1.M_2 l(List<A1.v_2> colors) {
        return new A1.M_2(longs(colors), true);
    }

    public static A1.F_2 i(List<A1.v_2> colors) {
        return new A1.M_2(longs(colors), false);
    }

    private static List<Long> longs(List<A1.v_2> colors) {
        List<Long> out = new ArrayList<>();
        for (A1.v_2 color : colors) {
            out.add(color.a);
        }
        return out;
    }
}
