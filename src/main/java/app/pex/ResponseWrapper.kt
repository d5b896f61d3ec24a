/*
 * Status and headers are read through on every access; only the body is kept.
 */
package app.pex

/** A response whose body is read from the one it wraps once, then kept, so it can be read again. */
class ResponseWrapper(private val response: Response) : Response {
    /**
     * lazy is synchronized, so concurrent first reads still read once; a null body is kept as
     * well.
     */
    private val body by lazy { response.readBody() }

    override val status: Int get() = response.status
    override val headers: Map<String, String> get() = response.headers
    override fun readBody(): String? = body
}
