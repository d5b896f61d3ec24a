/*
 * Holds a response; isSuccessful covers 200 to 299, so 204 passes and 304 fails, and toString
 * omits headers.
 */
package http

/** An HTTP response: its status, body and headers, and the value parsed from it. */
class Response(
    @JvmField val status: Int,
    @JvmField val body: String?,
    @JvmField val headers: Map<String, String>,
    @JvmField val value: Any?,
) {
    val isSuccessful: Boolean
        get() = status in 200..299

    override fun toString() = "Response(status=$status, body=$body, value=$value)"
}
