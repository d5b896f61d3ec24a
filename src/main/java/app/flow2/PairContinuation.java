/*
 * Holds the suspended state of MessageSync.applyMessageChanges. invokeSuspend records the resumed
 * value in result and calls that method again with null arguments, so the pair in C$keys and the
 * other fields carry what it needs after each suspension.
 */
package app.flow2;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairContinuation extends ContinuationImpl {
    public Pair C$keys;
    public final MessageSync C$repository;
    public MessageSync CURRENT;
    public int label;
    public Object result;

    public PairContinuation(MessageSync messageSync, Continuation continuation) {
        super(continuation);
        this.C$repository = messageSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption so the suspend function reuses this frame
        this.label |= Integer.MIN_VALUE;
        return this.C$repository.applyMessageChanges(null, null, this);
    }
}
