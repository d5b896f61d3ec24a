/*
 * One listener per input of a FutureCombiner fills a shared values list and counts down remaining,
 * so whichever input finishes last hands the full list to the completer.
 */
package app.tasks

import app.futures.FutureCombiner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/**
 * Told when input [index] of a combiner is done (kind 1 is the only role the program gives it):
 * stores the input's value in slot [index], or, when the input failed and every input must
 * succeed, fails the combined future; once the last input is in, completes the combined future
 * with the list of values in input order.
 */
class FutureItemListener(
    @JvmField val combiner: FutureCombiner,
    @JvmField val index: Int,
    @JvmField val input: ListenableFuture<*>,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        val values = combiner.values
        // The combined future is already done (cancelled, or failed by another input).
        if (combiner.isDone || values == null) return
        try {
            // The input is done, so get() answers at once.
            val value = input.get()
            // Locked on the list, since inputs may finish on different threads.
            synchronized(values) { values[index] = value }
        } catch (e: CancellationException) {
            if (combiner.allMustSucceed) combiner.cancel(false)
        } catch (e: ExecutionException) {
            // The input's own exception, not its ExecutionException wrapper, goes to the
            // completer.
            if (combiner.allMustSucceed) combiner.completer.d(e.cause ?: e)
        } catch (e: Throwable) {
            if (combiner.allMustSucceed) combiner.completer.d(e)
        }
        // The last input to arrive completes the combined future, whichever order they came in.
        if (combiner.remaining.decrementAndGet() == 0) {
            val list = synchronized(values) { ArrayList(values) }
            combiner.completer.b(list)
        }
    }
}
