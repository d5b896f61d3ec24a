/*
 * Continuation object for FocusController.stopSession. When resumed, it records the result and
 * sets the top bit of flags, since this class has no label field. It then re-enters stopSession
 * with null and zero arguments and itself as the continuation.
 */
package app.camera;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionStopContinuation extends ContinuationImpl {
    public int count;
    public NotificationExtras session;
    public int flags;
    public List outputs;
    public final FocusController owner;
    public Object result;

    public SessionStopContinuation(FocusController focusController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = focusController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.stopSession(null, 0, 0, null, this);
    }
}
