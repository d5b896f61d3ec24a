/*
 * Resumable state for SuggestionClickListener.emit; invokeSuspend stores the value, sets label's
 * sign bit and re-enters emit with null and itself.
 */
package app.chatstate;

import coroutinebase.Continuation2;

import coroutineimpl.ContinuationImpl;

public final class ForwardContinuation extends ContinuationImpl{

    public final SuggestionClickListener owner;
    public int label;
    public Object result;

    public ForwardContinuation(SuggestionClickListener owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is OR-ed in, so the saved lower label bits survive.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
