package app.state

/** An error a state change ended in. */
class StateError(message: String?, cause: Throwable? = null) : ErrorInfo(message, cause)
