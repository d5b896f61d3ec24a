/*
 * Declares a no-argument callback type.
 */
package app.lambda

/** What [app.core2.ActionReceiver] runs on each broadcast it receives. */
fun interface ActionCallback {
    fun invoke()
}
