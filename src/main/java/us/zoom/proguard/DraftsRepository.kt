/*
 * Declares the suspend operations the drafts screens call, so every call must run inside a
 * coroutine. Session and thread ids are nullable throughout, leaving their handling to
 * implementations. DraftsViewModelFactory hands one implementation to DraftsViewModel. Lookups
 * return nullable items or lists, counts come as Int, and writes either report success as Boolean
 * or return nothing.
 */
package us.zoom.proguard

import android.content.Context

/**
 * The drafts of the signed-in messenger, asked of its native draft manager: lists, counts, the
 * open draft of a chat or thread, saving, erasing and moving legacy drafts to the current form.
 */
interface DraftsRepository {
    suspend fun fetchThreadIfNeeded(sessionId: String?, threadId: String?, threadServerTime: Long): Boolean
    suspend fun getOnlyDraftCount(sessionId: String?): Int
    suspend fun getDraftItem(sessionId: String?): ScheduledMessageItem?
    suspend fun saveDraft(sessionId: String?, threadId: String?, text: String?): Boolean
    suspend fun clearAllDrafts(): Boolean
    suspend fun getDraftCount(): Int
    suspend fun getActiveDraft(sessionId: String?, threadId: String?): ScheduledMessageItem?
    suspend fun deleteDraft(sessionId: String?)
    suspend fun saveDrafts(draftList: List<ScheduledMessageItem>?)
    suspend fun getDraftList(): List<ScheduledMessageItem>?
    suspend fun updateDraft(sessionId: String?, text: String?)
    suspend fun isScheduledMessage(msgId: String?): Boolean
    suspend fun hasSession(sessionId: String?): Boolean
    suspend fun hasDraftAccess(sessionId: String?, threadId: String?): Boolean
    suspend fun migrateLegacyDraft(sessionId: String?, context: Context?)
}
