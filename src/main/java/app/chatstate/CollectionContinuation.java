/*
 * Holds the locals of a suspended processAll call so the walk over a collection can pick up again;
 * invokeSuspend is the re-entry point.
 */
package app.chatstate;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import coroutineimpl.ContinuationImpl;

/**
 * Saved state for LanlaNixRegistry.processAll, keeping the collection, its iterator and the list
 * across suspension.
 */
public final class CollectionContinuation extends ContinuationImpl {
    public final LanlaNixRegistry owner;
    public Collection collection;
    public Iterator iterator;
    public int label;
    public Object result;
    public List source;

    public CollectionContinuation(LanlaNixRegistry owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit and keeps its low bits, then re-enters processAll with null and
        // this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.processAll(null, this);
    }
}
