/*
 * Boolean callback that discards its value, for callers that need no result.
 */
package app.consent

object IgnoreBooleanResult : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
