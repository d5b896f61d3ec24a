package rpc.channel

/** The response to an association request: status code, body, status message, headers and the value read from it. */
class ResponseData(
    @JvmField val code: Int,
    @JvmField val body: String?,
    @JvmField val message: String?,
    @JvmField val headers: Map<String, String>?,
    @JvmField val value: Any?,
)
