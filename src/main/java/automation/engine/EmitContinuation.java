/*
 * Coroutine frame for AutomationEngine.emitEvent, with event and value slots beside result and
 * label. Each resume stores the incoming value, sets the sign bit of label and calls emitEvent
 * with the owner engine, a null event and this frame.
 */
package automation.engine;

import event.EventData;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public EventData event;
    public Object result;
    public int label;
    public Object value;
    public final AutomationEngine owner;

    public EmitContinuation(AutomationEngine engine, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = engine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AutomationEngine.emitEvent(this.owner, null, this);
    }
}
