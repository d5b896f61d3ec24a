/*
 * Finds a chat by any id and returns it after putting it into the holder; on a miss it returns
 * null and leaves the holder untouched.
 */
package app.chat2

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref

internal suspend fun getChatById(
    chatId: String,
    chatHolder: Ref.ObjectRef<SalesIQChat>
): SalesIQChat? {

    val chat = LiveChatUtil.getChatWithAnyId(chatId)

    if (chat != null) {
        chatHolder.element = chat
        return chat
    }

    return null
}
