package app.pex

/** A request a client sends: where, how, with what headers and body. */
class Request(val url: String, val method: String, val headers: Map<String, String> = emptyMap(), val body: String? = null)
