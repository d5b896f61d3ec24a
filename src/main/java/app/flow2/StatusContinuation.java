/*
 * Carries MessageSync.notifyChatInvites across suspensions. The C$messages iterator keeps its
 * place among the messages, and invokeSuspend stores the resumed value in result before calling
 * that method again with null arguments.
 */
package app.flow2;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatusContinuation extends ContinuationImpl {
    public Iterator C$messages;
    public final MessageSync C$repository;
    public MessageSync CURRENT;
    public int label;
    public Object result;

    public StatusContinuation(MessageSync messageSync, Continuation continuation) {
        super(continuation);
        this.C$repository = messageSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption so the suspend function reuses this frame
        this.label |= Integer.MIN_VALUE;
        return this.C$repository.notifyChatInvites(null, null, this);
    }
}
