/*
 * Puts off building a log string until invoked. Kinds other than 21 and 22 give the value's
 * toString, which is "null" for null.
 */
package app.model

/** A debug message built only when logged: kind 21 names the conversion metadata, 22 the send id. */
class LogMessage(@JvmField val value: Any?, @JvmField val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        21 -> "Setting conversion metadata: $value"
        22 -> "Setting conversion send ID: $value"
        else -> value.toString()
    }
}
