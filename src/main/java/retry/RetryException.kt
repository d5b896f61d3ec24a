package retry

/** An attempt failed in a way worth trying again. */
class RetryException(message: String) : Exception(message)
