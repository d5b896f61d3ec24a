/*
 * Starts a chat through a suspending delegate, setting pending while the delegate runs and keeping
 * the chat it returns. handle is an explicit state machine: its first run calls the delegate, and
 * a resumed run takes the delegate's result. pending is cleared whether the delegate returns,
 * throws, or resumes with a failure.
 */
package app.channels;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

/**
 * A chat whose start is pending: handle hands the request to the delegate that starts the chat
 * and keeps the chat it gives back; until the delegate answers, the chat counts as pending.
 */
public final class PendingNewChat {
    /** Starts the chat for a request: a suspending (request) -> chat. */
    public final Function2<Object, Continuation<Object>, Object> delegate;
    public boolean pending;
    public Object chat;

    public PendingNewChat(Function2<Object, Continuation<Object>, Object> delegate) {
        this.delegate = delegate;
    }

    /**
     * Suspends while the delegate starts the chat for request; across the wait only the frame's
     * result is kept. Gives back the chat started.
     */
    public Object handle(Object request, Continuation<?> continuation) {
        DelegateContinuation frame;
        // A resumed frame carries the sign bit, which is cleared here; any other continuation must
        // be a ContinuationImpl and gets a new frame.
        if (continuation instanceof DelegateContinuation && (((DelegateContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (DelegateContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new DelegateContinuation(this, (ContinuationImpl) continuation);
        }
        Object result = frame.result;
        Object started;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                pending = true;
                frame.label = 1;
                // A delegate that throws at once clears pending before the exception goes on.
                try {
                    started = delegate.invoke(request, frame);
                } catch (Throwable t) {
                    pending = false;
                    throw t;
                }
                // While suspended, pending stays true until the frame is resumed.
                if (started == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return started;
                }
                break;
            case 1:
                // pending is cleared before the result check so that a failed start does not stay
                // pending; in that case chat keeps its earlier value.
                pending = false;
                ResultKt.throwOnFailure(result);
                started = result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        pending = false;
        chat = started;
        return started;
    }
}
