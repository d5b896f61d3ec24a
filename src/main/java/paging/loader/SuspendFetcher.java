/*
 * One suspendable fetch driven by a Kotlin continuation implementation.
 */
package paging.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface SuspendFetcher {
    Object fetch(ContinuationImpl continuation);
}
