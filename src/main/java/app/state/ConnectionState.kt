/*
 * Process-wide volatile flag of the live channel's connection, cleared by reset.
 */
package app.state

/**
 * The connection flag of the chat's live channel: set once the channel has connected; reset
 * clears it so the next connection starts afresh.
 */
object ConnectionState {
    @JvmStatic
    @Volatile
    var status: Boolean = false

    @JvmStatic
    fun reset() {
        status = false
    }
}
