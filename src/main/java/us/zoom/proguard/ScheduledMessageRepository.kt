/*
 * Suspending calls, run from coroutines, through which the scheduling view model lists, reads,
 * counts and changes scheduled messages. Most take nullable ids, and what a null id yields is left
 * to the implementation.
 */
package us.zoom.proguard

import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.ptapp.mm.ZoomChatSession

/**
 * The scheduled messages of the signed-in messenger, asked of its native draft manager: the list,
 * one message, counts, and the cancel, delete, update and schedule actions.
 */
interface ScheduledMessageRepository {
    /**
     * Can return null as well as an empty list, so callers handle both.
     */
    suspend fun getScheduledMessageList(): List<ScheduledMessageItem>?
    suspend fun getOnlyScheduledCount(sessionId: String?): Int
    suspend fun getSession(sessionId: String?): ZoomChatSession?
    suspend fun getScheduledMessageItem(messageId: String?): ZMsgProtos.DraftItemInfo?
    suspend fun deleteScheduledMessage(messageId: String?): Boolean
    suspend fun cancelScheduledMessage(messageId: String?): Boolean
    suspend fun updateScheduledMessage(info: ZMsgProtos.DraftItemInfo?): Boolean
    suspend fun scheduleDraft(sessionId: String?, scheduledTime: Long)
}
