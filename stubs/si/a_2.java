// Stand-in for si.a_2, the shrunk name of the Kotlin runtime's EnumEntries: the constants of an
// enum class as an unmodifiable list, in declaration order.
package si;

import java.util.AbstractList;

public final class a_2<E extends Enum<E>> extends AbstractList<E> {
    private final E[] entries;

    public a_2(E[] entries) {
        this.entries = entries.clone();
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
