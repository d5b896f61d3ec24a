/*
 * A fun interface, so a lambda that takes the exception can serve as a Logger.
 */
package app.logging

/** Where the app's caught exceptions are logged. */
fun interface Logger {
    fun logException(exception: Exception)
}
