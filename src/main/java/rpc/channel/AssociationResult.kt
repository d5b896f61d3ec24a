/*
 * Because this is a data class, equals and copy cover all five fields; the one-argument
 * constructor is the shorthand for a failed request.
 */
package rpc.channel

/**
 * The outcome of one association request: the response's status, body, message and headers, or
 * the exception that stopped the request (then every other field is null).
 */
data class AssociationResult(
    val status: Int?,
    val body: String?,
    val message: String?,
    val headers: Map<String, String>?,
    val exception: Throwable?,
) {
    constructor(exception: Throwable) : this(null, null, null, null, exception)
}
