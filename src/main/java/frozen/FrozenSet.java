/*
 * Subclasses supply iteration and size. unmodifiableIterator wraps this set, so even a subclass
 * iterator's remove throws.
 */
package frozen;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/** A set that can't be changed once made. */
public abstract class FrozenSet<E> extends AbstractSet<E> {
    /** An iterator whose remove fails. */
    public Iterator<E> unmodifiableIterator() {
        return Collections.unmodifiableCollection(this).iterator();
    }
}
