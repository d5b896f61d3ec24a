// Stand-in for si.a_2, the shrunk name of the Kotlin runtime's EnumEntries: the constants of an
// enum class as an unmodifiable list, in declaration order.
package si;

// The list itself is T9.e_2's, the same runtime class under another short name.
public final class a_2<E extends Enum<E>> extends T9.e_2<E> {
    public a_2(E[] entries) {
        super(entries);
    }
}
