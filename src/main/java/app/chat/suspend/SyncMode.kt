package app.chat.suspend

/** Which of a chat's stored messages a sync removes before it writes the new ones. */
enum class SyncMode {
    /** The messages whose ids are listed. */
    LISTED,

    /** The messages whose ids are not listed. */
    OTHERS,
}
