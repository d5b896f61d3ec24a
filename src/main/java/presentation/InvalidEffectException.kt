package presentation

/** Thrown when a message effect's options can't be read; [code] tells which kind of fault it is. */
class InvalidEffectException(val code: Int, message: String, cause: Throwable?) : Exception(message, cause)
