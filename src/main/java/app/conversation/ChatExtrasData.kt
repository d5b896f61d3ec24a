package app.conversation

/**
 * A conversation's attributes as the app sets them: the name shown for it, more about it, and
 * the address of its picture.
 */
data class ChatExtrasData(
    val name: String?,
    val additionalInfo: String?,
    val displayPicture: String?
)
