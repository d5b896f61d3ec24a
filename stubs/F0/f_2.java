// Stand-in for F0.f_2, an obfuscated flow collector whose kind picks what it does with each value.
// Kind 0 (built from a state and a page callback) stores the page in the state and tells the
// callback; kind 14 hands a value on to its target only when it differs from the last one held in
// its int slot.
package F0;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class f_2 implements FlowCollector<Object> {
    private final int kind;
    private final Object first;
    private final Object second;

    public f_2(h1.a0_2 state, L7.PageChangeCallback onChange) {
        this(0, state, onChange);
    }

    public f_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object emit(Object value, Continuation<? super kotlin.Unit> continuation) {
        if (kind == 14) {
            kotlin.jvm.internal.I_2 last = (kotlin.jvm.internal.I_2) first;
            int page = (Integer) value;
            if (page == last.element) {
                return kotlin.Unit.INSTANCE;
            }
            last.element = page;
            return ((FlowCollector<Object>) second).emit(value, continuation);
        }
        ((h1.a0_2) first).setValue(value);
        ((L7.PageChangeCallback) second).onPageChanged((Integer) value);
        return kotlin.Unit.INSTANCE;
    }
}
