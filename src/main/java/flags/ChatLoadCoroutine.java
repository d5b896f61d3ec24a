package flags;

import kotlin.coroutines.Continuation;

/**
 * Checks a loaded flag value as a suspending call through the given continuation
 * (ValidateContinuation).
 */
public interface ChatLoadCoroutine {
    Object validate(Object value, Object info, Continuation continuation);
}
