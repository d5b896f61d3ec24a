// Stand-in for Xj.B0_2, an obfuscated class of kotlinx.coroutines: the state flow implementation,
// k setting its value, updateState setting it when it holds the expected one. It hands on to
// kotlinx.coroutines' own MutableStateFlow (in the pom).
package Xj;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class B0_2 implements h0_2 {
    public final MutableStateFlow<Object> flow;

    public B0_2(Object initialValue) {
        this.flow = StateFlowKt.MutableStateFlow(initialValue);
    }

    public void k(Object value) {
        flow.setValue(value);
    }
    /** Sets the value when it is the expected one (any value when expected is null). */
    public boolean updateState(Object expected, Object value) {
        if (expected == null) {
            flow.setValue(value);
            return true;
        }
        return flow.compareAndSet(expected, value);
    }

    /** The current value. */
    public Object getValue() {
        return flow.getValue();
    }

    /** l is the shrunk name of updateState: sets the value when it is the expected one (any value when expected is null). */
    public boolean l(Object expected, Object value) {
        return updateState(expected, value);
    }
}
