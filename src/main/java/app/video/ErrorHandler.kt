/*
 * A single method, so a handler can be written as a lambda.
 */
package app.video

/** Takes the exceptions of background video work. */
fun interface ErrorHandler {
    fun handle(e: Exception)
}
