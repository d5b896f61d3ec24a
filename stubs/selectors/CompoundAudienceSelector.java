// Stand-in for selectors.CompoundAudienceSelector, a shrunk name of a kotlinx.coroutines internal:
// a segment of waiters (as a channel keeps them) in which a select clause registered itself;
// release gives back the cell at index when the select is done with it.
package selectors;

import kotlin.coroutines.CoroutineContext;

public abstract class CompoundAudienceSelector {
    public abstract void release(int index, CoroutineContext context);
}
