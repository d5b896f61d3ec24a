/*
 * A single-method interface, so the completion can be passed as a lambda.
 */
package callback

/** Called back once when what it waits for is done. */
fun interface ListenerCallback {
    fun onDone()
}
