/*
 * Resumable state for BubbleManager.fetch, keeping the key, the chat and the manager across a
 * suspension.
 */
package app.chatstate;

import coroutineimpl.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public final BubbleManager owner;
    public String key;
    public PendingConsentChat chat;
    public BubbleManager source;
    public int label;
    public Object result;

    public FetchContinuation(BubbleManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, then re-enters fetch with null, null and 0, passing this object
        // as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, null, 0, this);
    }
}
