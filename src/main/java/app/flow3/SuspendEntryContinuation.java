/*
 * When resumed, this continuation stores the resume value, sets the sign bit of resumeFlags and
 * re-enters the static RequestRunner.request with its owner and itself. A COROUTINE_SUSPENDED
 * return passes through, and anything else is wrapped in a new u_2.
 */
package app.flow3;

import app.context.CallContext;
import app.json.JsonValue;

import java.io.Serializable;

import mi.u_2;

public final class SuspendEntryContinuation extends ri.c {
    /**
     * Only owner is assigned by the constructor; these fields start as null or 0.
     */
    public CallContext context;
    public String label;
    public final RequestRunner owner;
    public Object result;
    public int resumeFlags;
    public Object state;
    public Object input;
    public String tag;
    public JsonValue session;

    public SuspendEntryContinuation(RequestRunner owner, ri.c continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Mark the call as resumed through this continuation
        resumeFlags |= Integer.MIN_VALUE;
        // The other three arguments are passed as null.
        Serializable obj2 = RequestRunner.request(this.owner, null, null, null, this);
        if (obj2 == qi.a_2.COROUTINE_SUSPENDED) {
            return obj2;
        }
        return new u_2(obj2);
    }
}
