package com.zoho.livechat.android.modules.conversations.providers

import app.conversation.ChatInfo

/**
 * Registered by the app (ZohoLanlaNix.Conversation.setDataProvider) to supply its own fields for
 * a conversation: display fields that operators see, and secret fields sent along without being
 * shown. Each kind is asked first for an answer at once; when that gives null, the provider is
 * asked again with a callback to answer later.
 */
interface LanlaNixConversationDataProvider {
    /** The display fields for the conversation now, or null to answer through the callback. */
    fun getDisplayFields(conversation: ChatInfo): Any?

    /** Answers the display fields for the conversation later through the callback. */
    fun getDisplayFields(conversation: ChatInfo, callback: DataProviderCallback)

    /** The secret fields for the conversation now, or null to answer through the callback. */
    fun getSecretFields(conversation: ChatInfo): Any?

    /** Answers the secret fields for the conversation later through the callback. */
    fun getSecretFields(conversation: ChatInfo, callback: DataProviderCallback)
}
