/*
 * Three calls in the shape a Kotlin suspend function has when seen from Java: the continuation is
 * the last argument and the return type is Object.
 */
package flags;

import kotlin.coroutines.Continuation;

/**
 * Checks a loaded flag value as a suspending call through the given continuation
 * (ValidateContinuation, ResolveContinuation, ParseContinuation).
 */
public interface ChatLoadCoroutine {
    Object validate(Object value, Object info, Continuation continuation);

    Object resolve(Object item, Object other, String name, Continuation continuation);

    /** The owner's resolve, called with the owner first (ResolveContinuation resumes it so). */
    static Object resolve(ChatLoadCoroutine owner, Object item, Object other, String name, Continuation continuation) {
        // Forwards unchanged to the instance method, with the owner as the first argument and the
        // remaining arguments in the same order.
        return owner.resolve(item, other, name, continuation);
    }

    /** Parses a value for a chat block, with the room database at hand (ParseContinuation resumes it). */
    Object parse(Object value, Object presenter, Object room, boolean optional, Continuation continuation);
}
