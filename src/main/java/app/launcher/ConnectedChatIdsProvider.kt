/*
 * Supplies the ids of connected chats of type Chat from LiveChatUtil on each call.
 */
package app.launcher

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal object ConnectedChatIdsProvider : Function0<List<String?>?>  {

    override fun invoke(): List<String?>?
            = LiveChatUtil.getConnectedChatIds(SalesIQChat.ChatType.Chat)
}
