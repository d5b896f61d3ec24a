package requests

/** What a request got back: its status code and message. */
data class Result(val status: Int, val message: String?)
