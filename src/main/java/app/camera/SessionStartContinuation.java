/*
 * Continuation object for FocusController.startSession. When resumed, it records the delivered
 * result and sets the top bit of label. It then re-enters startSession with null and zero
 * arguments and itself as the continuation. The other fields, including the AutoCloseable, are not
 * written here.
 */
package app.camera;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionStartContinuation extends ContinuationImpl {
    public Object result;
    public NotificationExtras session;
    public List outputs;
    public int flags;
    public long timestamp;
    public AutoCloseable closeable;
    public FocusController config;
    public final FocusController owner;
    public int label;

    public SessionStartContinuation(FocusController focusController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = focusController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.startSession(null, 0L, 0, null, this);
    }
}
