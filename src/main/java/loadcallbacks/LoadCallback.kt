/*
 * Reports the outcome only as a boolean; no error reaches the callback.
 */
package loadcallbacks

/** Told once an image load ends: true when the image was loaded. */
fun interface LoadCallback {
    fun onLoadFinished(success: Boolean)
}
