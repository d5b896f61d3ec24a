package us.zoom.proguard

/**
 * A draft or scheduled message of the chat: the chat and thread it belongs to, its times
 * (scheduledTime is when a scheduled message goes out) and its text. The draft repositories
 * build it from the native draft records; the drafts page sorts by it.
 */
data class ScheduledMessageItem(
    val sessionId: String?,
    val threadId: String?,
    val threadServerTime: Long = 0,
    val lastEditingTime: Long = 0,
    val createdTime: Long = 0,
    val serverModifiedTime: Long = 0,
    val serverCreatedTime: Long = 0,
    val scheduledTime: Long = 0,
    val text: CharSequence? = null
)
