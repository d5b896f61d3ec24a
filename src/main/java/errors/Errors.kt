/*
 * Return type Nothing lets illegalState stand in any expression. addSuppressed skips
 * self-suppression, which Throwable.addSuppressed rejects with IllegalArgumentException.
 */
package errors

/** Throws for states the UI tree must never reach. */
object Errors {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    /** Attaches [exception] to [cause] as suppressed, unless they are the same throwable. */
    @JvmStatic
    fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (cause !== exception) cause.addSuppressed(exception)
    }
}
