/*
 * A single-method interface, so a lambda can serve as the notifier.
 */
package app.preferences2

/** Told when something it follows has been updated. */
fun interface UpdateNotifier {
    fun notifyUpdate()
}
