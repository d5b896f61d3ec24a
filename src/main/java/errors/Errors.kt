package errors

/** Throws for states the UI tree must never reach. */
object Errors {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
