package app.chat.form

/** What the visitor asks to start: a chat or a call. */
enum class ConversationType {
    Chat,
    Call
}
