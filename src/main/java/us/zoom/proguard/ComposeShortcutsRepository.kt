/*
 * Declares the data side of the compose-box shortcut settings. The fixed, scrollable and combined
 * shortcut lists each come as a Flow of a nullable list of ComposeShortcutItem, keyed by session
 * id and an optional group flag. Changes go out through updateScrollableConfig, which takes the
 * new scrollable set with a request id, or through resetScrollableConfig. Both report as a Flow of
 * Result<Boolean>. The remaining members answer per-chat and per-account questions that the
 * shortcut bar is built from.
 */
package us.zoom.proguard

import android.content.Context
import com.belrozo.videobox.model.ZmBuddyMetaInfo
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.view.mm.MMMessageItem
import kotlinx.coroutines.flow.Flow

/**
 * The compose-box shortcut settings of a messenger: chat apps and the shortcut keys allowed, the
 * fixed and the user's scrollable shortcuts (read, updated under a request id, reset), and what a
 * chat allows (phone calls, announcements).
 */
interface ComposeShortcutsRepository {
    fun isChatAppEnabled(): Boolean

    /** Whether chat apps show even where the account restricts them. */
    fun isChatAppVisible(): Boolean

    fun isKeyAllowed(key: String?): Boolean

    /** The id the next settings update is sent under. */
    val requestId: String

    fun generateRequestId(): String

    fun getBuddyMetaInfo(sessionId: String, isAnnouncement: Boolean): ZmBuddyMetaInfo?

    fun getOneChatAppShortcut(robotJid: String): ZMsgProtos.OneChatAppShortcuts?

    fun getScrollableCustomizedComposeShortcuts(sessionId: String, isGroup: Boolean?): Flow<List<ComposeShortcutItem>?>

    /**
     * isGroup is nullable, so a caller that doesn't know what kind of chat it is may pass null.
     */
    fun getFixedCustomizedComposeShortcuts(sessionId: String, isGroup: Boolean?): Flow<List<ComposeShortcutItem>?>

    fun getAllCustomizedComposeShortcuts(sessionId: String, isGroup: Boolean?): Flow<List<ComposeShortcutItem>?>

    fun buildMessageItem(
        sessionId: String,
        threadId: String,
        isShowComplete: Boolean,
        buddyMetaInfo: ZmBuddyMetaInfo?,
        context: Context,
    ): MMMessageItem?

    fun isAppsShownInReplyBox(): Boolean

    fun resetScrollableConfig(): Flow<Result<Boolean>>

    /**
     * The outcome arrives as a Result inside the Flow, so a failure can reach the collector as a
     * value rather than as a thrown exception.
     */
    fun updateScrollableConfig(
        scrollableShortcuts: IMProtos.ChatAppsCustomizedComposeShortcuts,
        requestId: String
    ): Flow<Result<Boolean>>

    fun getRobotPicturePath(roboJid: String): String?

    fun areChatAppsShortcutsEnabled(): Boolean

    fun isGroupSession(sessionId: String): Boolean

    fun canMakePhoneCall(sessionId: String, isGroup: Boolean?): Boolean

    fun isAnnouncement(sessionId: String): Boolean
}
