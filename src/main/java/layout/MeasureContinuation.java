/*
 * Keeps the resumed result and label for FlingPerformer.perform's suspension. On resume it sets
 * the label's sign bit and calls perform again with null, 0 and itself.
 */
package layout;

import suspending.ContinuationImpl;

public final class MeasureContinuation extends ContinuationImpl {
    public final FlingPerformer performer;
    public Object result;
    public int label;

    public MeasureContinuation(FlingPerformer performer, ContinuationImpl completion) {
        super(completion);
        this.performer = performer;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.performer.perform(null, 0.0f, this);
    }
}
