// Stand-in for G2.e_2, an obfuscated class of AndroidX core (an AAR): a font family read from a font
// resource's XML, its font files in order.
package G2;

import java.util.List;

public final class e_2 {
    public final List<Object> a;

    public e_2(List<Object> entries) {
        this.a = entries;
    }
}
