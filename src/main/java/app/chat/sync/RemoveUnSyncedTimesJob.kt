/*
 * Removes several times at once from a chat's stored unsynced-time list and writes the rest back
 * as JSON in a single update.
 */
package app.chat.sync

import android.content.ContentValues
import app.provider.ChatProviderContract
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.utils.LiveChatUtil

class RemoveUnSyncedTimesJob(
    private val dataSource: ConversationsLocalDataSource,
    private val chatId: String,
    private val timeList: List<Long>
) {
    suspend fun execute() {
        try {
            val unSyncedTimeList = dataSource.getUnSyncedTimeList(chatId).data ?: listOf()
            val newList = unSyncedTimeList.toMutableSet()
            // Times that are not stored are skipped, so stored {1,2,3} minus [2,5] leaves {1,3}.
            for (time in timeList) {
                newList.remove(time)
            }
            val contentResolver = dataSource.contentResolver ?: return
            val cv = ContentValues()
            cv.put("UN_SYNCED_TIME_LIST", dataSource.gson.toJson(newList))
            contentResolver.update(ChatProviderContract.CONTENT_URI, cv, "CHATID = ?", arrayOf(chatId))
        } catch (e: Throwable) {
            // Any thrown error is only logged, and the job reports no failure to its caller.
            LiveChatUtil.log(e)
        }
    }
}
