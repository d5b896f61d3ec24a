package app.futures

import androidx.concurrent.futures.j_2

/** The completer of a chained future, set once when the future is made. */
class CompleterState {
    /**
     * Stays null until a completer is attached, and then set and setException return false.
     */
    @JvmField
    var completer: j_2<Any?>? = null

    /** Completes the chain with value; false when no completer is attached or it is already done. */
    fun set(value: Any?): Boolean = completer?.b(value) ?: false

    /** Fails the chain; false when no completer is attached or it is already done. */
    fun setException(t: Throwable): Boolean = completer?.d(t) ?: false
}
