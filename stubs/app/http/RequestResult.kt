// Stand-in for Airship's HTTP request result (an AAR, under a project-side name): a 2xx status is a
// success; a 4xx other than 429 (too many requests) fails for good, anything else may be retried.
package app.http

class RequestResult(val status: Int) {
    fun isSuccessful(): Boolean = status in 200..299

    fun isPermanentFailure(): Boolean = status in 400..499 && status != 429
}
