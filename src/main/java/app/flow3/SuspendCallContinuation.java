/*
 * When resumed, this continuation stores the resume value, sets the sign bit of resumeFlags and
 * calls owner.run with itself. A COROUTINE_SUSPENDED return passes through unchanged, and any
 * other value is wrapped in a new u_2.
 */
package app.flow3;

import mi.u_2;

public final class SuspendCallContinuation extends ri.c {
    public int resumeFlags;
    public Object result;
    public final RequestRunner owner;

    public SuspendCallContinuation(RequestRunner owner, ri.c continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Mark the call as resumed through this continuation
        resumeFlags |= Integer.MIN_VALUE;
        Object object = owner.run(null, null, this);
        if (object == qi.a_2.COROUTINE_SUSPENDED) {
            return object;
        }
        return new u_2(object);
    }
}
