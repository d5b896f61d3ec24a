package states

/** Names of states for messages. */
object ApplicationHolder {
    /** The state's name, or "null". */
    @JvmStatic
    fun describe(state: Any?): String = state?.toString() ?: "null"
}
