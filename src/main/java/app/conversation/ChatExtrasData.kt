/*
 * Holds a conversation's name, extra info and picture address; image reads displayPicture, and
 * withImage returns a copy with the loaded image in displayPicture, leaving the original
 * unchanged.
 */
package app.conversation

/**
 * A conversation's attributes as the app sets them: the name shown for it, more about it, and
 * the address of its picture.
 */
data class ChatExtrasData(
    val name: String?,
    val additionalInfo: String?,
    val displayPicture: String?
) {
    /** The picture's address, or the picture itself once loaded into it. */
    val image: String?
        get() = displayPicture

    companion object {
        /** The attributes with the loaded picture in place of its address. */
        @JvmStatic
        fun withImage(extras: ChatExtrasData, image: String): ChatExtrasData = extras.copy(displayPicture = image)
    }
}
