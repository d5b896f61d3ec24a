/*
 * Gathers samples into an unbounded channel, which gives them out in the order they were sent.
 */
package app.form

import app.samples.Sample
import kotlinx.coroutines.channels.Channel

/** A request that gathers samples as they come; [samples] gives them in order. */
class ModuleRequest {
    @JvmField
    val samples = Channel<Sample>(Channel.UNLIMITED)

    suspend fun submit(sample: Sample) {
        // With an unlimited buffer, send does not wait for a receiver.
        samples.send(sample)
    }
}
