/*
 * Continuation object for FocusController.closeSession. When resumed, it stores the delivered
 * result and sets the top bit of label. It then calls closeSession again with null and zero for
 * the other arguments and itself as the continuation. Its remaining fields are not written here.
 */
package app.camera;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionCloseContinuation extends ContinuationImpl {
    public int label;
    public List outputs;
    public Object result;
    public int count;
    public NotificationExtras session;
    public FocusController state;
    public final FocusController owner;

    public SessionCloseContinuation(FocusController focusController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = focusController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.closeSession(null, 0, null, this);
    }
}
