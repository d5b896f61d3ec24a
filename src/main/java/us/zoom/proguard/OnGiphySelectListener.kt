/*
 * One-method interface, so Kotlin callers can pass a lambda.
 */
package us.zoom.proguard

/** Told which gif (by its address) the user picked to send. */
fun interface OnGiphySelectListener {
    fun onGiphySelect(gifUrl: String)
}
