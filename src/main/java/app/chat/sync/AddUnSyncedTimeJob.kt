/*
 * Adds one time to a chat's stored unsynced-time list by reading it, merging the time in, and
 * writing it back as JSON to the row whose CHATID matches.
 */
package app.chat.sync

import android.content.ContentValues
import app.provider.ChatProviderContract
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.utils.LiveChatUtil

class AddUnSyncedTimeJob(
    private val dataSource: ConversationsLocalDataSource,
    private val chatId: String,
    private val time: Long
) {
    suspend fun execute() {
        try {
            val currentList = dataSource.getUnSyncedTimeList(chatId).data ?: listOf()
            // A set drops duplicates, so adding a time that is already stored writes the same
            // values back.
            val newList = currentList.toMutableSet()
            newList.add(time)
            val cv = ContentValues()
            cv.put("UN_SYNCED_TIME_LIST", dataSource.gson.toJson(newList))
            // If no resolver is available, the update is skipped.
            dataSource.contentResolver?.update(
                ChatProviderContract.CONTENT_URI,
                cv,
                "CHATID = ?",
                arrayOf(chatId)
            )
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
    }
}
