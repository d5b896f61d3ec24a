package app.timeouterrors

import java.io.IOException

/** A connection could not be made within the connect timeout. */
class ConnectTimeoutError(message: String, cause: Throwable?) : IOException(message, cause)
