/*
 * Coroutine continuation for a suspending `handle` call on `PendingNewChat`. When resumed, it
 * saves the result and calls back into `handle` with itself, so that call can resume from the
 * state it keeps in this object.
 */
package app.channels;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateContinuation extends ContinuationImpl {
    /**
     * The object whose `handle` call this continuation resumes.
     */
    public final PendingNewChat pendingNewChat;
    /**
     * Last value delivered on resumption, read back by the resumed `handle` call.
     */
    public Object result;
    public int label;

    public DelegateContinuation(PendingNewChat pendingNewChat, ContinuationImpl continuation) {
        super(continuation);
        this.pendingNewChat = pendingNewChat;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object handled;
        this.result = obj;
        // the sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Passes null for the ordinary argument, since on resumption `handle` works from the state
        // saved here.
        handled = this.pendingNewChat.handle(null, this);
        return handled;
    }
}
