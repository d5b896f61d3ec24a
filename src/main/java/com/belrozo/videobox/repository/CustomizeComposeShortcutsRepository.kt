/*
 * Supplies the data behind the reply box's compose shortcuts by reading from a lazily fetched
 * messenger and from the messenger instance. Shortcut lists are delivered as cold flows that emit
 * once: fixed local shortcuts chosen by a phone-call check, customized shortcuts filtered by the
 * chat-apps switch, or both with the fixed ones first. Config updates and resets wrap the
 * messenger's boolean answer in a Result. Lookups that need the messenger return null or false
 * when it is absent.
 */
package com.belrozo.videobox.repository

import android.content.Context
import android.text.TextUtils
import com.belrozo.cmmlib.AppUtil
import com.belrozo.videobox.model.ZmBuddyMetaInfo
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.repository.bos.LocalFixedComposeShortcuts
import com.belrozo.videobox.view.mm.MMMessageItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import us.zoom.proguard.ComposeShortcutItem
import us.zoom.proguard.ComposeShortcutsRepository
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext

/**
 * Repository for managing customized compose shortcuts
 *
 * @param inst MessengerInstance for accessing ZoomMessenger
 * @param navContext NavContext for message item creation
 */
class CustomizeComposeShortcutsRepository(
    private val inst: MessengerInstance,
    private val navContext: NavContext,
) : ComposeShortcutsRepository {

    /**
     * Holds a fresh GUID from construction. generateRequestId is the only shown member that
     * replaces it.
     */
    override var requestId: String = AppUtil.getGUID()
        private set

    /**
     * Read from inst on first use and then cached, a null result included, so later changes on
     * inst are not seen.
     */
    private val messenger: Lazy<ZoomMessenger?> = lazy { inst.zoomMessenger }

    private fun getMessenger() = messenger.value

    override fun isChatAppEnabled(): Boolean = inst.isChatAppEnabled

    override fun isChatAppVisible(): Boolean = inst.isChatAppVisible

    override fun isKeyAllowed(key: String?): Boolean = inst.allowedShortcutKeys.contains(key)

    override fun getBuddyMetaInfo(sessionId: String, isAnnouncement: Boolean): ZmBuddyMetaInfo? {
        // Returns null when the messenger is missing, the session id is empty, the session is an
        // announcement, or no buddy matches the JID.
        if (getMessenger() == null) return null
        if (!TextUtils.isEmpty(sessionId)) {
            if (!isAnnouncement) {
                val buddy = getMessenger()!!.getBuddyWithJID(sessionId)
                if (buddy != null) {
                    return ZmBuddyMetaInfo.fromZoomBuddy(buddy, inst)
                }
            }
        }
        return null
    }

    override fun getOneChatAppShortcut(robotJid: String): ZMsgProtos.OneChatAppShortcuts? {
        return getMessenger()?.getOneChatAppShortcutFromJID(robotJid)
    }

    override fun getScrollableCustomizedComposeShortcuts(
        sessionId: String,
        isGroup: Boolean?
    ): Flow<List<ComposeShortcutItem>?> {
        // Loading runs again on each collection. It emits null when there is no messenger or
        // shortcut config.
        return flow {
            emit(loadCustomizedShortcuts())
        }
    }

    private fun buildFixedShortcuts(
        sessionId: String,
        isGroup: Boolean?
    ): List<ComposeShortcutItem> {
        // Phone-call availability decides which fixed set LocalFixedComposeShortcuts hands back.
        val hasPhone = canMakePhoneCall(sessionId, isGroup)
        val fixedShortcuts = LocalFixedComposeShortcuts.getShortcuts(hasPhone)

        return buildList {
            // Each fixed shortcut becomes a visible, internal proto item keyed by its key and is
            // flagged local.
            fixedShortcuts.forEach { shortcut ->
                val item = IMProtos.CustomizedComposeShortcutItem.newBuilder()
                    .setIsHide(false)
                    .setShortcutId(shortcut.key)
                    .setIsInternal(true)
                    .build()

                add(ComposeShortcutItem(item, true))
            }
        }
    }

    override fun buildMessageItem(
        sessionId: String,
        threadId: String,
        isShowComplete: Boolean,
        buddyMetaInfo: ZmBuddyMetaInfo?,
        context: Context,
    ): MMMessageItem? {
        // Needs both the messenger and an existing session, otherwise no item is built.
        if (getMessenger() == null) return null

        val sessionById = getMessenger()?.getSessionById(sessionId)
        if (sessionById == null) return null

        // Only a non-empty threadId can yield an item, which is built from the message with that
        // id in the session.
        if (!TextUtils.isEmpty(threadId)) {
            val messengerInst = getMessenger()!!
            // Without the current user, ownership of the message can't be decided, so the result
            // is null.
            val myself = messengerInst.myself ?: return null

            val replyMessage = sessionById.getMessageById(threadId)
            if (replyMessage != null) {
                // For example, a sender JID equal to the user's own JID marks the item as mine.
                val isMine = TextUtils.equals(replyMessage.senderID, myself.jid)
                return MMMessageItem.fromZoomMessage(replyMessage, inst, isMine).also {
                    // The session id and nav context are attached after the item is created from
                    // the message.
                    it.sessionId = sessionId
                    it.navContext = navContext
                }
            }
        }

        return null
    }

    override fun getFixedCustomizedComposeShortcuts(
        sessionId: String,
        isGroup: Boolean?
    ): Flow<List<ComposeShortcutItem>?> {
        return flow {
            emit(buildFixedShortcuts(sessionId, isGroup))
        }
    }

    override fun getAllCustomizedComposeShortcuts(
        sessionId: String,
        isGroup: Boolean?
    ): Flow<List<ComposeShortcutItem>?> {
        return flow {
            val items = loadCustomizedShortcuts()
            val fixedItems = buildFixedShortcuts(sessionId, isGroup)
            // Fixed shortcuts always come first. For example, 2 fixed and 3 customized give 5
            // items, with the fixed pair leading. A null customized list leaves only the fixed
            // ones.
            val all = if (items == null) fixedItems else fixedItems + items
            emit(all)
        }
    }

    override fun isAppsShownInReplyBox(): Boolean {
        return getMessenger()?.isShowAppsInReplyBox ?: false
    }

    override fun resetScrollableConfig(): Flow<Result<Boolean>> {
        return flow {
            // A false reset and a missing messenger produce the same failure message, so callers
            // can't tell them apart.
            val result: Result<Boolean> = getMessenger()?.let {
                if (it.resetCustomizedComposeShortcutsConfig()) {
                    Result.success(true)
                } else {
                    Result.failure(RuntimeException("false"))
                }
            } ?: Result.failure(RuntimeException("false"))
            emit(result)
        }
    }

    override fun generateRequestId(): String {
        // Overwrites the stored id on each call and returns the new value.
        requestId = AppUtil.getGUID()
        return requestId
    }

    override fun updateScrollableConfig(
        scrollableShortcuts: IMProtos.ChatAppsCustomizedComposeShortcuts,
        requestId: String
    ): Flow<Result<Boolean>> {
        return flow {
            val result: Result<Boolean> = getMessenger()?.let {
                // Uses the requestId parameter, which shadows the property of the same name.
                val success = it.updateCustomizedComposeShortcutsConfig(scrollableShortcuts, requestId)
                if (success) {
                    Result.success(true)
                } else {
                    Result.failure(RuntimeException("false"))
                }
            } ?: Result.failure(RuntimeException("false"))
            emit(result)
        }
    }

    override fun getRobotPicturePath(roboJid: String): String? {
        val robot = getMessenger()?.getBuddyWithJID(roboJid)
        // Null if the messenger, the robot buddy or its local picture path is absent.
        return robot?.localPicturePath
    }

    override fun areChatAppsShortcutsEnabled(): Boolean {
        return getMessenger()?.isChatAppsShortcutsEnabled ?: false
    }

    /**
     * Check if the given session is a group session
     *
     * @param sessionId The session ID to check
     * @return true if the session exists and is a group session, false otherwise
     */
    override fun isGroupSession(sessionId: String): Boolean {
        return getMessenger()?.getSessionById(sessionId)?.isGroup ?: false
    }

    override fun canMakePhoneCall(sessionId: String, isGroup: Boolean?): Boolean {
        // An explicit isGroup wins, and only a null value triggers a session lookup. Group
        // sessions never allow calls.
        val group = isGroup ?: isGroupSession(sessionId)
        if (group) return false

        val buddyInfo = getBuddyMetaInfo(sessionId, false)
        // For a direct chat, the buddy's extended info decides. An unknown buddy gives false.
        return buddyInfo?.buddyExtendInfo?.canMakePhoneCall() ?: false
    }

    private fun loadCustomizedShortcuts(): List<ComposeShortcutItem>? {
        // Null when the messenger or its customized shortcut config is absent.
        return getMessenger()?.customizedComposeShortcuts?.let {
            it.customizedComposeShortcutsList.mapNotNull { item ->
                if (item.isInternal || areChatAppsShortcutsEnabled()) {
                    ComposeShortcutItem(
                        shortcutItem = item,
                        isLocal = false,
                    )
                } else {
                    null
                }
            }
        }
    }

    override fun isAnnouncement(sessionId: String): Boolean {
        // inst.isAnnouncement is consulted only for sessions that are groups.
        return isGroupSession(sessionId) && inst.isAnnouncement(sessionId)
    }
}
