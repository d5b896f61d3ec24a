/*
 * Lets one work step run as a suspend call with a continuation.
 */
package work.delay;

import kotlin.coroutines.Continuation;

/**
 * One step of work run as a suspending call through the given continuation (WorkSpecContinuation).
 */
public interface SuspendStep {
    Object execute(Continuation continuation);
}
