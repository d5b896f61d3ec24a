/*
 * Carries a draft or scheduled message as an immutable data class, so a changed draft is a copy
 * with new fields and equality compares every field. The count getters read the two counters and
 * the sync stage directly.
 */
package us.zoom.proguard

import com.belrozo.videobox.ptapp.ZMsgProtos

/**
 * A draft or scheduled message of the chat: the chat and thread it belongs to, its times
 * (scheduledTime is when a scheduled message goes out) and its text. The draft repositories
 * build it from the native draft records; the drafts page sorts by it. msgInputs holds its
 * mentions, offset its styled parts (counted by kind in atAllCnt and personalAlterCnt).
 */
data class ScheduledMessageItem(
    val sessionId: String?,
    val threadId: String?,
    val threadServerTime: Long = 0,
    val lastEditingTime: Long = 0,
    val createdTime: Long = 0,
    val serverModifiedTime: Long = 0,
    val serverCreatedTime: Long = 0,
    val scheduledTime: Long = 0,
    val text: CharSequence? = null,
    val msgInputs: ZMsgProtos.MsgInputsForDraft? = null,
    val offset: ZMsgProtos.FontStyle? = null,
    val atAllCnt: Int = 0,
    val personalAlterCnt: Int = 0,
    val draftId: String? = null,
    val isCloudEnabled: Boolean = false,
    val isLegacyDraft: Boolean = false,
    val draftSyncStage: Int = 0
) {
    /** The attachments and images of the draft as DraftsRepositoryImpl counts them from offset; their upload follows the cloud sync stage. */
    fun hasFiles() = atAllCnt > 0 || personalAlterCnt > 0
    /**
     * Example: atAllCnt 2 and personalAlterCnt 0 give getFileCount 2, getImageCount 0 and hasFiles
     * true; when both counters are zero, hasFiles is false.
     */
    fun getFileCount() = atAllCnt
    fun getImageCount() = personalAlterCnt
    fun getUploadState() = draftSyncStage
}
