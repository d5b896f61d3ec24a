package requests

/** A request as the log names it: its method and url. */
data class Request2(val method: String, val url: String)
