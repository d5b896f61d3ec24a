// Stand-in for builders.ListBuilder, a shrunk name of the Kotlin standard library's list builder:
// a list filled in place.
package builders;

import java.util.ArrayList;

/**
 * Never turns read-only, unlike Kotlin's ListBuilder after build().
 */
public final class ListBuilder extends ArrayList<Object> {
    public ListBuilder(int initialCapacity) {
        super(initialCapacity);
    }
}
