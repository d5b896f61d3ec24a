/*
 * Coroutine frame for AutomationEngine.checkExpiry, holding key, callback and engine slots. Each
 * resume records the incoming value, ORs Integer.MIN_VALUE into label and calls checkExpiry(null,
 * this) on the engine passed to the constructor.
 */
package automation.engine;

public final class ExpiryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String key;
    public FragmentCallback callback;
    public Object result;
    public int label;
    public AutomationEngine engine;
    public final AutomationEngine owner;

    public ExpiryContinuation(AutomationEngine engine, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = engine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkExpiry(null, this);
    }
}
