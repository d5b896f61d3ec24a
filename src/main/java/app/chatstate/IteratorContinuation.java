package app.chatstate;

import java.util.Iterator;

import coroutinebase.Continuation2;

import coroutineimpl.ContinuationImpl;

/**
 * Saved state for LanlaNixRegistry.refreshAll, keeping the iterator so the loop can resume after a
 * suspension.
 */
public final class IteratorContinuation extends ContinuationImpl {
    public final LanlaNixRegistry flowOwner;
    public LanlaNixRegistry owner;
    public Iterator iterator;
    public int label;
    public Object result;

    public IteratorContinuation(LanlaNixRegistry flowOwner, Continuation2 continuation2) {
        super(continuation2);
        this.flowOwner = flowOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call so refreshAll picks up at the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.flowOwner.refreshAll(this);
    }
}
