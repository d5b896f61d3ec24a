package app.result

/** Why a call of the chat widget failed: an error code, a message and the failure behind it. */
data class LanlaNixError(val code: Int, val message: String?, val cause: Throwable?)
