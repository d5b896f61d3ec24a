/*
 * Holds one update channel, a five-argument functional interface that can be given as a lambda.
 */
package controller

/** Sends updates on its [channel]. */
class UpdateController(val channel: UpdateChannel)

/** Where update events go: a target, the event name, its data and extras, and flags. */
fun interface UpdateChannel {
    fun send(target: Any?, event: String, data: Any?, extra: Any?, flags: Int)
}
