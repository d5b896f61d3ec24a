package com.zoho.salesiqembed

import android.content.Context
import com.zoho.livechat.android.utils.LiveChatUtil

/** The embedded widget's view of the visitor's chats. */
object EmbedUtils {
    /** The id of the visitor's most recent chat, which a trigger acts in; null without a context or a chat. */
    @JvmStatic
    fun getChatId(context: Context?): String? =
        if (context == null) null else LiveChatUtil.getRecentChat()?.chid
}
