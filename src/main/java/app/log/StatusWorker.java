/*
 * Seen from Java, execute returns either its result or the coroutine-suspended marker, as any
 * suspending call does.
 */
package app.log;

import kotlin.coroutines.Continuation;

/**
 * Does its work under a lock as a suspending call through the given continuation
 * (WorkerContinuation holds the lock between suspensions).
 */
public interface StatusWorker {
    Object execute(Continuation continuation);
}
