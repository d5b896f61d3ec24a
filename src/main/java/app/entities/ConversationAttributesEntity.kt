package app.entities

import app.conversation.ChatExtrasData

/**
 * Conversation attributes as the widget's cache keeps them (ConversationAttributesWriter stores
 * them, ConversationAttributesReader maps them back).
 */
data class ConversationAttributesEntity(
    val name: String?,
    val additionalInfo: String?,
    val displayPicture: String?
)

/** The cache's form of the attributes; null stays null. */
fun toEntity(attributes: ChatExtrasData?): ConversationAttributesEntity? =
    attributes?.let { ConversationAttributesEntity(it.name, it.additionalInfo, it.displayPicture) }
