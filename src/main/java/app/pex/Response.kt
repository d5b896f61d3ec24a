/*
 * ResponseWrapper implements this and keeps the body for repeat reads.
 */
package app.pex

/** A client's answer to a request: its status, headers and body (read through readBody). */
interface Response {
    val status: Int
    val headers: Map<String, String>
    fun readBody(): String?
}
