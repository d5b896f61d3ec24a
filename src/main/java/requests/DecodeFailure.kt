package requests

/** An image was fetched but could not be decoded. */
class DecodeFailure(message: String, cause: Throwable? = null) : Exception(message, cause)
