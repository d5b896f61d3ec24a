/*
 * The contract between chat screens or deep links and the messenger for facts about one chat,
 * addressed by a session, channel or group id string. Quick checks return at once, many of them as
 * a nullable Boolean. Joins, access checks, and thread and preview fetches answer later through a
 * ResultCallback, and several of those callbacks may be null. ChannelJoinDialogHelper, for one,
 * reaches this through ChatRepositoryProvider and joins a channel with joinPublicRoom, comparing
 * the answer with CallbackResult.SUCCESS.
 */
package us.zoom.proguard

import androidx.lifecycle.LifecycleOwner
import com.belrozo.videobox.deeplink.DeepLinkSessionAccessStatus
import com.belrozo.videobox.ptapp.mm.ZoomBuddy

/**
 * What the chat screens and links ask of the signed-in messenger about a chat: its name, kind and
 * access, joining a public channel, a thread's message, a channel's preview; and the notices of a
 * chat (such as "you approved this user's request to join"): adds one, or updates the one of the
 * message; whether it was written. type tells the kind of notice.
 */
interface ChatInfoRepository {
    fun isConnectionGood(): Boolean?
    fun isSameOrg(sessionId: String?): Boolean?
    fun addJoinedChannelMessage(sessionId: String?)
    fun getSessionDisplayName(sessionId: String?): String?
    fun canAccessSession(sessionId: String?): Boolean
    /**
     * Unlike canAccessSession, which returns a plain Boolean at once, this answers later with a
     * DeepLinkSessionAccessStatus, and its callback cannot be null.
     */
    fun checkSessionAccess(sessionId: String?, callback: ResultCallback<DeepLinkSessionAccessStatus>)
    fun joinPublicRoom(roomId: String?, callback: ResultCallback<String>?)
    /**
     * This is the only call that takes a LifecycleOwner; messageId is a Long here, while event
     * notices name messages by a String msgId.
     */
    fun checkThreadDataExists(owner: LifecycleOwner, sessionId: String?, threadId: String?, messageId: Long?, callback: ResultCallback<Boolean>?)
    fun fetchThreadMessage(channelId: String?, threadId: String?, messageId: Long?, callback: ResultCallback<ThreadMessageRef>?)
    fun fetchPreviewGroupInfo(groupId: String?, callback: ResultCallback<GroupPreviewInfo>?)
    fun getSessionBuddy(sessionId: String?): ZoomBuddy?
    fun isUnknownSession(sessionId: String?): Boolean?
    fun isMemberTerminated(sessionId: String?): Boolean?
    fun isGroupSession(sessionId: String?): Boolean?
    fun isAnnouncement(sessionId: String?): Boolean?
    fun clearSessionMessages(sessionId: String?)
    /** Asks for what the server knows of a session (its channel preview); the answer names the session. */
    fun fetchSessionInfo(sessionId: String?, callback: ResultCallback<String>?)
    /** Drops the messages kept of a session (those of its preview). */
    fun clearSession(sessionId: String?)
    fun addEventMessage(type: Int, groupId: String, msgId: String, jid: String?, time: Long, serverTime: Long, prevMsgTime: Long, text: String): Boolean
    fun updateEventMessage(type: Int, groupId: String, msgId: String, jid: String?, time: Long, serverTime: Long, prevMsgTime: Long, text: String): Boolean
}
