// Stand-in for T9.e_2, an obfuscated class of the Kotlin runtime: an enum's entries (the list its
// constants make, in declaration order).
package T9;

import java.util.AbstractList;

public class e_2<E> extends AbstractList<E> {
    private final E[] entries;

    public e_2(E[] entries) {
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
