/*
 * An AbstractList base whose copyOf returns a frozen list unchanged, since it can't change, and
 * snapshots any other collection into a FrozenArrayList.
 */
package frozen;

import java.util.AbstractList;
import java.util.Collection;

/** A list that can't be changed once made; copies of it share nothing with their source. */
public abstract class FrozenList<E> extends AbstractList<E> {

    /** A frozen copy of items, in their order (the same list when it is frozen already). */
    @SuppressWarnings("unchecked")
    public static <E> FrozenList<E> copyOf(Collection<? extends E> items) {
        if (items instanceof FrozenList) {
            return (FrozenList<E>) items;
        }
        // toArray yields a fresh array, so later changes to items never reach the copy; an empty
        // collection gives a new empty list, not EMPTY.
        return new FrozenArrayList<>(items.toArray());
    }

    /** The number of items, as size() gives it. */
    public int getLength() {
        return size();
    }
}
