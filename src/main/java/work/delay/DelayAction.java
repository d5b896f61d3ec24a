/*
 * Lets a delayed action run as a suspend call with a continuation.
 */
package work.delay;

import kotlin.coroutines.Continuation;

/**
 * Runs a delayed action as a suspending call through the given continuation (DelayContinuation).
 */
public interface DelayAction {
    Object run(Continuation continuation);
}
