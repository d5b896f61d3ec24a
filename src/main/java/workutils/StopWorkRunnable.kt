/*
 * A Runnable that, when run, asks the processor to stop the work started under the token, passing
 * on the reason.
 */
package workutils

import work.Processor
import work.StartStopToken

/** Stops one run of a piece of work on the processor, for [reason]. */
class StopWorkRunnable(
    private val processor: Processor,
    private val token: StartStopToken,
    private val stopInForeground: Boolean,
    private val reason: Int,
) : Runnable {
    override fun run() {
        processor.stopWork(token, reason)
    }
}
