/*
 * A subclass implements awaitSelection in the Java form of a suspend function, taking a
 * Continuation and returning an Object. The context is fixed once by the constructor and is public
 * and final.
 */
package coroutines.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A select in progress: it waits for a selection to be made, as a suspending call through the
 * given continuation (SuspendingContinuation), in the coroutine context it runs in (its clauses,
 * ContinuationHandle, release their registrations with it).
 */
public abstract class CheckableOwnerA {
    public final CoroutineContext context;

    protected CheckableOwnerA(CoroutineContext context) {
        this.context = context;
    }

    public abstract Object awaitSelection(Continuation continuation);
}
