package parsing

/** A value that can't be read from or written as JSON. */
class JsonParseException(message: String?, cause: Throwable? = null) : Exception(message, cause)
