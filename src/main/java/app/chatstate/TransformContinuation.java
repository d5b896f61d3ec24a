package app.chatstate;

import flowcore.FlowState;

import coroutineimpl.ContinuationImpl;

/**
 * Saved state for LanlaNixRegistry.transform across suspension.
 */
public final class TransformContinuation extends ContinuationImpl {
    public final LanlaNixRegistry owner;
    public FlowState source;
    public int label;
    public Object result;
    public TransformState state;

    public TransformContinuation(LanlaNixRegistry owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks resumption so transform reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.transform(null, null, null, this);
    }
}
