package app.flow2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of MessageSync.hasMessage; only the label and last result need to be
 * kept.
 */
public final class CountContinuation extends ContinuationImpl {
    public int label;
    public final MessageSync C$repository;
    public Object result;

    public CountContinuation(MessageSync messageSync, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.C$repository = messageSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption so the suspend function reuses this frame
        this.label |= Integer.MIN_VALUE;
        return this.C$repository.hasMessage(null, null, this);
    }
}
