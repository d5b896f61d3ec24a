// Stand-in for Xj.y_2, an obfuscated file of kotlinx.coroutines' flow operators: m drops each value
// equal to the one before it (distinctUntilChanged), handing on to the served library's operator.
package Xj;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class y_2 {
    private y_2() {
    }

    public static <T> Flow<T> m(Flow<? extends T> flow) {
        @SuppressWarnings("unchecked")
        Flow<T> values = (Flow<T>) flow;
        return FlowKt.distinctUntilChanged(values);
    }
}
