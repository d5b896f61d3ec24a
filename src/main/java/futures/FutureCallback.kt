/*
 * Declares the two outcomes a future reports: a value or a throwable.
 */
package futures

/** Told of the result of a future, or of its failure. */
interface FutureCallback<V> {
    fun onSuccess(result: V)
    fun onFailure(t: Throwable)
}
