package pipeline

/** Thrown when a [TaskQueue] cannot carry out a [Command]. */
class CommandException(message: String?, cause: Throwable? = null) : Exception(message, cause)
