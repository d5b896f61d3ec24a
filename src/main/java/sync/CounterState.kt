/*
 * Exposes the AtomicInteger itself, so callers update it through its atomic methods.
 */
package sync

import java.util.concurrent.atomic.AtomicInteger

/** A count that threads share, starting at the value given. */
class CounterState(initial: Int) {
    @JvmField
    val count = AtomicInteger(initial)
}
