/*
 * Thin factories for AtomicInteger and AtomicReference, each starting at the given value.
 */
package atomic

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/** Makes atomic holders. */
object Atomics {
    @JvmStatic
    fun atomicInt(initial: Int) = AtomicInteger(initial)

    @JvmStatic
    fun atomicRef(initial: Any?) = AtomicReference(initial)
}
