/*
 * Two loads in the Java shape of a Kotlin suspend function: the continuation comes last and the
 * result is an Object.
 */
package flags;

import kotlin.coroutines.Continuation;

/**
 * Loads stored flag items and their result as suspending calls through the given continuation
 * (PageLoadContinuation, PageResultContinuation).
 */
public interface ItemStore {
    Object load(Object locale, Continuation continuation);

    Object loadResult(Object request, Continuation continuation);
}
