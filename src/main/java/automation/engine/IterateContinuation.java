/*
 * Coroutine frame for AutomationEngine.iterateSchedules, with slots for a list, its iterator, a
 * callback, a long index and an engine beside result and label. Resuming stores the value, ORs
 * Integer.MIN_VALUE into label and calls iterateSchedules with the owner and this frame.
 */
package automation.engine;

import java.util.Iterator;
import java.util.List;

public final class IterateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public List items;
    public Iterator iterator;
    public FragmentCallback callback;
    public long index;
    public Object result;
    public int label;
    public AutomationEngine engine;
    public final AutomationEngine owner;

    public IterateContinuation(AutomationEngine engine, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = engine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AutomationEngine.iterateSchedules(this.owner, this);
    }
}
