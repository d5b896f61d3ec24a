/*
 * As a suspending call, process either returns its result or suspends and later resumes through
 * the continuation.
 */
package paging.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Processes items as a suspending call through the given continuation (RetainingContinuation
 * keeps its place in the items between suspensions).
 */
public interface ItemClickListener {
    Object process(Object items, ContinuationImpl continuation);
}
