/*
 * A fun interface, so a Kotlin lambda can serve as the callback.
 */
package components

/** Told by a component when it fails. */
fun interface ComponentCallback {
    fun onError(component: Component, error: Exception)
}
