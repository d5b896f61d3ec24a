/*
 * Builds the text only when invoked and reads callback's id and state at that moment. Any kind
 * other than 5 throws IllegalArgumentException.
 */
package triggers

/** A log message about [callback]; [kind] 5 says a signal came while it was not triggered. */
class LogLambda(val callback: FragmentCallback, val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        5 -> "Trigger ${callback.id} is ${callback.state}, not TRIGGERED: signal ignored"
        else -> throw IllegalArgumentException("Unknown log message $kind")
    }
}
