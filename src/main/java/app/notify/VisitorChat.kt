package app.notify

/**
 * A chat as the visitor's app is told of it (the older callbacks' form): its chat and conversation
 * ids, its status, when it began, and who attends it (null until an operator joins).
 */
data class VisitorChat(
    val chatId: String?,
    val conversationId: String?,
    val status: Int,
    val startTime: Long,
    val attenderId: String?,
    val attenderName: String?,
    val queuePosition: Int,
)
