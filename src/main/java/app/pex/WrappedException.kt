package app.pex

/** An exception of a wait that has to leave as an unchecked one, carrying the original as cause. */
class WrappedException(cause: Throwable) : RuntimeException(cause)
