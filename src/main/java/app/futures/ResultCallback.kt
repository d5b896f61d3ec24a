/*
 * Receives the outcome of a future, as ConfigChangeRunnable delivers it.
 */
package app.futures

/** Told of the value of a future once it is done, or of its failure. */
interface ResultCallback {
    fun onSuccess(result: Any?)
    fun onFailure(t: Throwable)
}
