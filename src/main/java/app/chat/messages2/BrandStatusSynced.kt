/*
 * A UI event reporting a chat feature's sync outcome with an optional tag.
 */
package app.chat.messages2

import app.components.ChatFeature

data class BrandStatusSynced(
    val component: ChatFeature,
    val isSuccess: Boolean,
    val tag: String?
) : ChatUiEvent()
