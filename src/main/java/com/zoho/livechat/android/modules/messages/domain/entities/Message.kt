package com.zoho.livechat.android.modules.messages.domain.entities

/**
 * A chat message, with its meta: the cards it carries (a display card: an image shown with the
 * message).
 */
open class Message(val meta: Meta) {
    class Meta(val displayCard: DisplayCard)

    class DisplayCard(val image: String)
}
