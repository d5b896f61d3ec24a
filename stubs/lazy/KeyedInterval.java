// Stand-in for an interval of Compose foundation's lazy layout content (an AAR, under a short package
// name): a run of items that can name each item's key.
package lazy;

import kotlin.jvm.functions.Function1;

public interface KeyedInterval {
    /** The key of the item at an index, or null for the index itself. */
    Function1 getKey();
}
