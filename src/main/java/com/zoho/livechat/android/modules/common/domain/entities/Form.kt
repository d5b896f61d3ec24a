package com.zoho.livechat.android.modules.common.domain.entities

import androidx.annotation.Keep

/**
 * The pre-chat form of the widget's channel. Its type tells how the visitor's details are asked:
 * in the conversation itself, one question a message, or on a traditional form before the chat.
 */
@Keep
class Form {

    /** How the channel's form is shown; the channel's "form_type" key names it. */
    @Keep
    enum class Type {
        Conversation,
        Traditional
    }
}
