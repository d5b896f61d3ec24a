/*
 * Builds a lazy-list interval provider that holds one KeyedItem, made from the key and content
 * functions. The item is added at the given index of a DeferredTask created with 6. The key
 * function is also kept in its own field.
 */
package layout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.multi.DeferredTask;

import lazy.IntervalProvider;

public final class LazyListIntervals extends IntervalProvider {
    public final Function1 keyFactory;
    public final DeferredTask intervalList;

    public LazyListIntervals(Function4 itemContent, Function1 function1, int intervalIndex) {
        this.keyFactory = function1;
        DeferredTask intervalList = new DeferredTask(6);
        intervalList.add(intervalIndex, new KeyedItem(function1, itemContent));
        this.intervalList = intervalList;
    }

    @Override
    public final DeferredTask intervals() {
        return this.intervalList;
    }
}
