/*
 * Copies the name, additional info and display picture straight across, with no defaults filled
 * in.
 */
package app.mapping

import app.conversation.ChatExtrasData
import app.entities.ConversationAttributesEntity

/** The attributes a cached entity holds; a cached value of any other kind throws ClassCastException. */
fun mapConversationAttributes(entity: Any): ChatExtrasData {
    val stored = entity as ConversationAttributesEntity
    return ChatExtrasData(stored.name, stored.additionalInfo, stored.displayPicture)
}
