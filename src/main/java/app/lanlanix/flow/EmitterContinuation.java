/*
 * Resume frame for SuggestionClickListener.emit; the listener, the step label and the resumed
 * value live here while that call is suspended.
 */
package app.lanlanix.flow;

import app.chatstate.SuggestionClickListener;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitterContinuation extends ContinuationImpl {
    public final SuggestionClickListener $emitter;
    public int label;
    public Object value;

    public EmitterContinuation(SuggestionClickListener listener, Continuation continuation) {
        super(continuation);
        this.$emitter = listener;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The resumed outcome goes into value, because this class has no result field.
        this.value = $result;
        this.label |= Integer.MIN_VALUE;
        return this.$emitter.emit(null, this);
    }
}
