/*
 * The package-private constructor keeps outside code on copyOf or EMPTY. get and size read the
 * array directly, while AbstractList's add, set and remove throw UnsupportedOperationException.
 */
package frozen;

/** A frozen list over an array that nothing else holds. */
public final class FrozenArrayList<E> extends FrozenList<E> {
    public static final FrozenArrayList<Object> EMPTY = new FrozenArrayList<>(new Object[0]);

    private final Object[] items;

    FrozenArrayList(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
