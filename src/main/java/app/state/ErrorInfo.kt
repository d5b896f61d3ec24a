package app.state

/** What went wrong in a state: a message for the user or the log, and its cause if any. */
open class ErrorInfo(val message: String?, val cause: Throwable? = null)
