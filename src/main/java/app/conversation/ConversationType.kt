/*
 * Offers chat and call; Audio is the same constant as Call, not a third value.
 */
package app.conversation

/** What the visitor asks to start: a chat or a call. */
enum class ConversationType {
    Chat,
    Call;

    companion object {
        /** A call, under the name the pre-chat form's submit of a call asks it by. */
        @JvmField
        val Audio = Call
    }
}
