/*
 * Keeps the state of MessageSync.loadMoreMessages across suspensions: label records the step to
 * resume at, result takes the value delivered on resumption, and the other fields, such as the
 * messages iterator, keep that method's locals alive until it continues.
 */
package app.flow2;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyedContinuation extends ContinuationImpl {
    public Object C$newMessage;
    public Object C$scope;
    public String C$uid;
    public Iterator messages;
    public final MessageSync repository;
    public MessageSync CURRENT;
    public int label;
    public Object result;

    public KeyedContinuation(MessageSync messageSync, Continuation continuation) {
        super(continuation);
        this.repository = messageSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption so the suspend function reuses this frame
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadMoreMessages(null, null, null, this);
    }
}
