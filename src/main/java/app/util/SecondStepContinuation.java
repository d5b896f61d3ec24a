/*
 * Carries the resumption state for ChatSessionStore.get: invokeSuspend keeps the resumed value in
 * result, sets the sign bit of label, and calls get again with a null argument and itself.
 */
package app.util;

public final class SecondStepContinuation extends continuations.ContinuationImpl {
    public int label;
    public Object result;
    public final ChatSessionStore this$0;

    public SecondStepContinuation(ChatSessionStore chatSessionStore, continuations.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = chatSessionStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.get(null, this);
    }
}
