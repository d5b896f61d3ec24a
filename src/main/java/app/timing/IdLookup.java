/*
 * The abstract lookup follows the continuation-passing form and returns either the value or the
 * coroutine suspension marker. A static bridge and a combine step stand beside it.
 */
package app.timing;

import java.util.UUID;

import kotlin.coroutines.Continuation;

/**
 * Looks up an id by name and change token as a suspending call through the given continuation
 * (IdLookupContinuation resumes it).
 */
public interface IdLookup {
    Object lookup(String name, UUID uuid, Continuation continuation);

    /** The owner's lookup, called with the owner first (IdLookupContinuation resumes it so). */
    static Object lookup(IdLookup owner, String name, UUID uuid, Continuation continuation) {
        // Only forwards the call; the explicit first argument lets it be called without a
        // receiver, and a null owner throws NullPointerException.
        return owner.lookup(name, uuid, continuation);
    }

    /**
     * Joins a looked-up value with the other value it is combined with (SendEligibilityCheck kind
     * 0 calls it for each successful lookup) and gives the joined value.
     */
    Object combine(Object value, Object other);
}
