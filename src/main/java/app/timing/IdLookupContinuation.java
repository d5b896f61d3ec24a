/*
 * Holds the resume state for IdLookup.lookup: resuming records the result, sets the sign bit of
 * stateFlags and calls lookup again on the parent with null name and id and this object. Only the
 * constructor and invokeSuspend write fields here; owner, name and uuid are not set in this class.
 */
package app.timing;

import java.util.UUID;

public final class IdLookupContinuation extends ri.c {
    public final IdLookup parent;
    public IdLookup owner;
    public String name;
    public UUID uuid;
    public Object result;
    public int stateFlags;

    public IdLookupContinuation(IdLookup thisArg, ri.c completion) {
        super(completion);
        parent = thisArg;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        Object outcome = IdLookup.lookup(parent, null, null, this);
        // The suspended marker passes through unchanged; any other outcome is wrapped in mi.Result.
        if (outcome == qi.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new mi.Result(outcome);
    }
}
