/*
 * Pairs how far a transfer got with the exception that stopped it; of lets Java callers build one
 * statically.
 */
package app.core

/** A failed transfer: the value it had reached (such as the bytes moved) and the exception. */
class ErrorResult(val value: Long, val error: Exception) {
    override fun toString() = "ErrorResult(value=$value, error=$error)"

    companion object {
        @JvmStatic
        fun of(value: Long, error: Exception) = ErrorResult(value, error)
    }
}
