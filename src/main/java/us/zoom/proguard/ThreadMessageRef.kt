package us.zoom.proguard

/** Where a thread's message stands: its thread, its id, the thread's time and the server's time of the message. */
data class ThreadMessageRef(
    val threadId: String?,
    val messageId: String?,
    val threadTime: Long,
    val serverSideTime: Long
)
