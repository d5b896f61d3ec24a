/*
 * Callback interface that a lambda can implement; it receives one result per call.
 */
package results

/** Hands a result on to whoever waits for it (a click that confirms, with no value, dispatches Unit). */
fun interface ResultDispatcher {
    fun dispatch(result: Any?)
}
