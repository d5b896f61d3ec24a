/*
 * Holds the suspended state of MessageSync.replaceMessages. invokeSuspend saves the resumed value
 * in result and re-enters that method with null arguments, so values needed after a suspension,
 * such as the list in C$list, must be kept in these fields.
 */
package app.flow2;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
    public List C$list;
    public final MessageSync C$repository;
    public MessageSync CURRENT;
    public int label;
    public Object result;

    public ListContinuation(MessageSync messageSync, Continuation continuation) {
        super(continuation);
        this.C$repository = messageSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption so the suspend function reuses this frame
        this.label |= Integer.MIN_VALUE;
        return this.C$repository.replaceMessages(null, null, null, null, this);
    }
}
