// Stand-in for ha.g0_2, an obfuscated class of Guava's immutable list as the shrunk app holds it:
// the cues of one subtitle sample, in order.
package ha;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class g0_2 extends AbstractList<Object> {
    private final List<Object> items;

    public g0_2(List<?> items) {
        // Null items are kept here, where Guava's ImmutableList throws NullPointerException.
        this.items = new ArrayList<>(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
