// Stand-in for A1.F_2, the obfuscated name of Compose graphics' Brush (an AAR): what a shape is
// painted with, here the colours (ARGB in the high 32 bits of each long) it runs through.
package A1;

import java.util.List;

public abstract class F_2 {
    public final List<Long> colors;

    protected F_2(List<Long> colors) {
        this.colors = List.copyOf(colors);
    }
}
