package coroutines.core;

import kotlin.coroutines.Continuation;

/**
 * Waits for a selection to be made, as a suspending call through the given continuation
 * (SuspendingContinuation).
 */
public interface CheckableOwnerA {
    Object awaitSelection(Continuation continuation);
}
