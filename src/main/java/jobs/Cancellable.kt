/*
 * A fun interface, so a lambda taking an optional cause can implement it.
 */
package jobs

import java.util.concurrent.CancellationException

/** Work that can be cancelled, with a cause or none. */
fun interface Cancellable {
    fun cancel(cause: CancellationException?)
}
