/*
 * Shared form of a request-cache value, whether it is final or still loading.
 */
package app.fonts

/** A resolved typeface as the request cache keeps it. */
interface FontCacheValue {
    val value: Any?

    /** Whether the result may be kept for later requests. */
    fun isCacheable(): Boolean
}
