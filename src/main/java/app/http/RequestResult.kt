/*
 * Sorts an HTTP status into success, permanent failure or retryable. For example, 429 and 503
 * count as retryable.
 */
package app.http

/** The status of a request: 2xx succeeded, 4xx (but 429) failed for good, anything else may be retried. */
class RequestResult(@JvmField val status: Int) {
    fun isSuccessful() = status in 200..299

    fun isPermanentFailure() = status in 400..499 && status != 429
}
