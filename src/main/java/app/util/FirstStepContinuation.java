/*
 * Carries the resumption state for ChatSessionStore.put: invokeSuspend keeps the resumed value in
 * result, sets the sign bit of label, and calls put again with null arguments and itself.
 */
package app.util;

public final class FirstStepContinuation extends continuations.ContinuationImpl {
    public int label;
    public Object result;
    public final ChatSessionStore this$0;

    public FirstStepContinuation(ChatSessionStore chatSessionStore, continuations.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatSessionStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.put(null, null, this);
    }
}
