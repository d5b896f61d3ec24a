package app.chat.ui

/** What changed in a message row, given to the adapter with the change. */
enum class MessageChange {
    /** Its file's progress: the payload is (Progress, message id, percent). */
    Progress
}
