/*
 * Stores the suspension state of MergeState.scroll: the state being scrolled, a saved MergeState
 * reference, the scroll task, the block, the resumed result and the label. On resume it sets the
 * label's sign bit and calls scroll again with a null task, a null block and itself.
 */
package layout;

import continuation.Continuation2;

import foundation.ScrollTask;

import suspending.ContinuationImpl;
import suspending.SuspendLambda;

public final class ScrollContinuation extends ContinuationImpl {
    public final MergeState state;
    public MergeState savedState;
    public ScrollTask task;
    public SuspendLambda block;
    public Object result;
    public int label;

    public ScrollContinuation(MergeState mergeState, Continuation2 completion) {
        super(completion);
        this.state = mergeState;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MergeState.scroll(this.state, null, null, this);
    }
}
