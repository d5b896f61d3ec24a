/*
 * Removes one time from a chat's stored unsynced-time list and writes the remaining set back as
 * JSON to the row matching CHATID.
 */
package app.chat.sync

import android.content.ContentValues
import app.provider.ChatProviderContract
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.utils.LiveChatUtil

class RemoveUnSyncedTimeJob(
    private val dataSource: ConversationsLocalDataSource,
    private val chatId: String,
    private val time: Long
) {
    suspend fun execute() {
        try {
            // A null result counts as empty, so the job then writes an empty list.
            val unSyncedTimeList = dataSource.getUnSyncedTimeList(chatId).data ?: listOf()
            val newList = unSyncedTimeList.toMutableSet()
            newList.remove(time)
            // Without a resolver the job returns before writing anything.
            val contentResolver = dataSource.contentResolver ?: return
            val cv = ContentValues()
            cv.put("UN_SYNCED_TIME_LIST", dataSource.gson.toJson(newList))
            contentResolver.update(ChatProviderContract.CONTENT_URI, cv, "CHATID = ?", arrayOf(chatId))
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
    }
}
