// Stand-in for A1.M_2, the obfuscated name of Compose graphics' LinearGradient (an AAR): a brush whose
// colours run evenly along a line, top to bottom when vertical, else start to end.
package A1;

import java.util.List;

public final class M_2 extends F_2 {
    public final boolean vertical;

    public M_2(List<Long> colors, boolean vertical) {
        super(colors);
        this.vertical = vertical;
    }
}
