/*
 * A process-wide holder of three volatile flags about calls and the launcher. The private
 * constructor makes instance its only object. Volatile makes a write seen at once by readers on
 * other threads, but a read followed by a write is not atomic.
 */
package conversation

/** State of the visitor's outgoing call, shared by the call screens and the lifecycle tracker. */
class ConversationState private constructor() {
    /** Whether an outgoing call is in progress. */
    @Volatile
    var isOutgoingCallActive = false

    /** Whether the outgoing call's screen is shown. */
    @Volatile
    var isOutgoingCallUiShown = false

    companion object {
        @JvmField
        val instance = ConversationState()
    }

    /** Whether the visitor dragged the launcher into the dismiss area, hiding it. */
    @Volatile
    var isLauncherDismissed = false
}
