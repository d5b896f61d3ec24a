/*
 * Always size 1, iterating its one item, which may be null. Each iterator comes from a new
 * singleton set, and its remove throws.
 */
package frozen;

import java.util.Collections;
import java.util.Iterator;

/** A frozen set of one item. */
public final class SingletonFrozenSet<E> extends FrozenSet<E> {
    private final E item;

    public SingletonFrozenSet(E item) {
        this.item = item;
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.singleton(item).iterator();
    }

    @Override
    public int size() {
        return 1;
    }
}
