/*
 * errorMessage sits in the companion with @JvmField, so Java reads it as a static field.
 */
package app.messagecenter

/** What happened on the message list. */
enum class MessageListEventType {
    BUTTON_CLICKED;

    companion object {
        /** Logged when the message list fails to load. */
        @JvmField
        val errorMessage: String = "Failed to load the message list"
    }
}
