/*
 * Models the pre-chat form as mutable, nullable fields and decides whether a form step was
 * answered. isFormResponded finds the step's chat and reads that chat's stored messages. It
 * answers true when any stored message refers back to the step through its respondedMessage.
 */
package com.zoho.livechat.android.modules.common.domain.entities

import androidx.annotation.Keep

/**
 * The pre-chat form of the widget's channel. Its type tells how the visitor's details are asked:
 * in the conversation itself, one question a message, or on a traditional form before the chat.
 */
@Keep
class Form {

    /** The form's questions, in order; none while the form names none. */
    var messages: List<Message>? = null

    /** How the channel's form is shown; the channel's "form_type" key names it. */
    @Keep
    enum class Type {
        Conversation,
        Traditional
    }

    /** A question of the conversation form, asked in the chat as a message (a form step). */
    @Keep
    class Message {
        /** What the question asks for, and whether it may be skipped. */
        var meta: Meta? = null

        @Keep
        class Meta {
            var inputCard: InputCard? = null

            /** Whether the visitor may skip the question; null when the form does not say. */
            var isSkippable: Boolean? = null

            /** The input the question is answered in, by its type. */
            @Keep
            class InputCard {
                var type: InputCardType? = null

                @Keep
                enum class InputCardType
            }
        }

        /**
         * JvmStatic lets Java callers reach the check directly on Form.Message, without the
         * Companion.
         */
        companion object {
            /**
             * Whether the visitor has answered the form step in the conversation: a kept message of
             * the conversation's chat answers the step's message.
             */
            @JvmStatic
            fun isFormResponded(
                message: com.zoho.livechat.android.modules.messages.domain.entities.Message?,
                conversationId: String?
            ): Boolean {
                // A null step can never count as answered.
                if (message == null) return false
                // When no chat is found for the conversation id, which includes a null id, the
                // step message's own chatId is used instead.
                val chatId = com.zoho.livechat.android.utils.LiveChatUtil.getChatFromConvID(conversationId)?.chid ?: message.chatId
                // Messages are matched by id only. A chat with no stored messages, or with none
                // that answers this id, gives false.
                return app.messages.datasource.MessagesLocalDataSource().getMessages(chatId)
                    .any { it.respondedMessage?.id == message.id }
            }
        }
    }
}
