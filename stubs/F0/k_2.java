// Stand-in for F0.k_2, an obfuscated class of Compose foundation (an AAR): a mutable interaction
// source, the presses and other interactions of a component, in order.
package F0;

import java.util.ArrayList;
import java.util.List;

public final class k_2 {
    public final List<Object> interactions = new ArrayList<>();

    public void a(Object interaction) {
        interactions.add(interaction);
    }
}
