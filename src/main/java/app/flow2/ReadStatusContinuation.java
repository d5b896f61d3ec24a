/*
 * Carries MessageSync.updateMessageIds across suspensions. C$id and the C$messages iterator keep
 * its place in the message loop, and invokeSuspend stores the resumed value in result before
 * re-entering that method with null arguments.
 */
package app.flow2;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadStatusContinuation extends ContinuationImpl {
    public String C$id;
    public Iterator C$messages;
    public final MessageSync C$repository;
    public MessageSync CURRENT;
    public int label;
    public Object result;

    public ReadStatusContinuation(MessageSync messageSync, Continuation continuation) {
        super(continuation);
        this.C$repository = messageSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption so the suspend function reuses this frame
        this.label |= Integer.MIN_VALUE;
        return this.C$repository.updateMessageIds(null, null, this);
    }
}
