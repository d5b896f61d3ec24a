/*
 * Supplies the ids of all open chats of type Chat from LiveChatUtil on each call.
 */
package app.launcher

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal object OpenChatIdsProvider : Function0<List<String?>?>  {

    override fun invoke(): List<String?>?  =

        LiveChatUtil.getAllOpenChatIds(SalesIQChat.ChatType.Chat)
}
