/*
 * Coroutine frame for AutomationEngine.updateState, with player and engine slots. Each resume
 * stores the value, ORs Integer.MIN_VALUE into label and calls updateState(null, this) on the
 * engine passed in.
 */
package automation.engine;

public final class StateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public VideoPlayer player;
    public Object result;
    public int label;
    public AutomationEngine engine;
    public final AutomationEngine owner;

    public StateContinuation(AutomationEngine engine, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = engine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateState(null, this);
    }
}
