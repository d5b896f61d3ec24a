/*
 * Coroutine frame for AutomationEngine.processTrigger, with callback, base and engine slots. Each
 * resume records the incoming value, sets the sign bit of label and calls processTrigger(null,
 * this) on the engine given at construction.
 */
package automation.engine;

public final class TriggerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FragmentCallback callback;
    public EngineBase base;
    public Object result;
    public int label;
    public AutomationEngine engine;
    public final AutomationEngine owner;

    public TriggerContinuation(AutomationEngine engine, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = engine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.processTrigger(null, this);
    }
}
