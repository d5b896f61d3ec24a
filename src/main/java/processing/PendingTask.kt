/*
 * A deferred action, as a single-method interface usable as a lambda.
 */
package processing

/** A task waiting to run once what it waits for is done. */
fun interface PendingTask {
    fun run()
}
