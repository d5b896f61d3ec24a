/*
 * Copies the given tags into an insertion-ordered set and drops duplicates; a null collection
 * throws.
 */
package sets;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** A set of tags; its values are read together when an update collects them. */
public final class TagSet {
    public final Set<Object> values = new LinkedHashSet<>();

    public TagSet(Collection<?> tags) {
        values.addAll(tags);
    }
}
