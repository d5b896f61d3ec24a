/*
 * Shares three fields with its users: the source, a one-permit semaphore, and a consumer that
 * stays null until it is set.
 */
package frames

import java.util.concurrent.Semaphore
import java.util.function.Consumer

/** Pulls frames from [source] to [consumer], one at a time ([semaphore] holds one permit). */
class FrameProcessor(@JvmField val source: FrameSource) {
    @JvmField
    val semaphore = Semaphore(1)

    @JvmField
    var consumer: Consumer<Any?>? = null
}
