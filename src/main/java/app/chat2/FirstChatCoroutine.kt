/*
 * Fetches the chat for the first chid in the holder's list, or for "temp_chid" when the list is
 * empty.
 */
package app.chat2

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref

internal suspend fun getFirstChat(
    chidHolder: Ref.ObjectRef<List<String>>
): SalesIQChat? {

    var chatId: String? = "temp_chid"

    if (chidHolder.element.isNotEmpty()) {
        chatId = chidHolder.element[0]
    }

    return LiveChatUtil.getChat(chatId)
}
