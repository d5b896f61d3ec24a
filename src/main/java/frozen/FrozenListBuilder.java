/*
 * Gathers items in an ArrayList, with add and addAll chaining. build snapshots them through
 * copyOf, so the builder stays usable and later adds don't change lists already built.
 * expectedSize is only the starting capacity.
 */
package frozen;

import java.util.ArrayList;
import java.util.Collection;

/** Collects items, then makes a frozen list of them. */
public final class FrozenListBuilder<E> {
    private final ArrayList<E> items;

    public FrozenListBuilder(int expectedSize) {
        items = new ArrayList<>(expectedSize);
    }

    public FrozenListBuilder<E> add(E item) {
        items.add(item);
        return this;
    }

    public FrozenListBuilder<E> addAll(Collection<? extends E> more) {
        items.addAll(more);
        return this;
    }

    public FrozenList<E> build() {
        return FrozenList.copyOf(items);
    }
}
