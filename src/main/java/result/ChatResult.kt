/*
 * Success depends only on error being null, so a null value with no error still counts as a
 * success. toString shows whichever side applies.
 */
package result

/**
 * The outcome of a chat call: a value, or an error (then the call failed). The error is whatever
 * the failing step reports, such as a chat error kind.
 */
class ChatResult @JvmOverloads constructor(val value: Any?, val error: Any? = null) {
    fun isSuccess(): Boolean = error == null

    /** The value, null for a failure. */
    fun data(): Any? = value

    fun error(): Any? = error

    override fun toString(): String = if (isSuccess()) "ChatResult(value=$value)" else "ChatResult(error=$error)"
}
