/*
 * Pairs a key function with an item-content function to form one keyed interval. Only the key
 * function is exposed through the interface.
 */
package layout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import lazy.KeyedInterval;

public final class KeyedItem implements KeyedInterval {
    public final Function1 key;
    public final Function4 itemContent;

    public KeyedItem(Function1 function1, Function4 function4) {
        this.key = function1;
        this.itemContent = function4;
    }

    @Override
    public final Function1 getKey() {
        return this.key;
    }
}
