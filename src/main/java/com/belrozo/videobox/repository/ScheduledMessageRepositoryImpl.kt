/*
 * Exposes the messenger's draft manager through the ScheduledMessageRepository interface as
 * suspend functions. Simple calls such as count, delete, cancel, update, schedule and session
 * lookup go straight to the draft manager and fall back to 0, false or null when the messenger or
 * manager is absent. The two reads, the list and a single item, are asynchronous: a request
 * returns an id, a DraftMessageMgrUI listener waits for the reply carrying that id, and a delay
 * loop polls a shared counter until the callback zeroes it or the budget runs out. buildItem turns
 * each raw draft into a ScheduledMessageItem and counts its mention types.
 */
package com.belrozo.videobox.repository

import com.belrozo.videobox.ptapp.DraftMessageMgrUI
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import us.zoom.proguard.DraftParser
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ScheduledMessageItem
import us.zoom.proguard.ScheduledMessageRepository
import us.zoom.proguard.StringUtils

class ScheduledMessageRepositoryImpl(
    private val zmMessengerInst: MessengerInstance
) : ScheduledMessageRepository {

    companion object {
        /**
         * With 50 polls of 100 ms, a reply is awaited for about 5 seconds before the method
         * returns what it has.
         */
        private const val pollIntervalMs = 100L
        private const val maxPollCount = 50
    }

    private fun buildItem(
        info: ZMsgProtos.DraftItemInfo
    ): ScheduledMessageItem? {
        // When parsing yields null, the draft is dropped whatever its offsets hold.
        val parsed = DraftParser.from(info)

        var atAllCnt = 0
        var personalAlterCnt = 0
        if (info.hasOffset()) {
            for (messageAtInfo in info.getOffset().itemList) {
                // A type equal to one of the five listed values adds to atAllCnt; any other type
                // in [1048576, 549755813888) adds to personalAlterCnt. Example: type 2097152 is
                // not listed and lies in range, so it counts as personal, while 1048576 is listed
                // and never reaches the range check.
                when (messageAtInfo.type) {
                    16777216L,
                    8388608L,
                    1048576L,
                    536870912L,
                    67108864L -> {
                        atAllCnt++
                    }

                    else -> {
                        if (messageAtInfo.type >= 1048576L
                            && messageAtInfo.type < 549755813888L
                        ) {
                            personalAlterCnt++
                        }
                    }
                }
            }
        }

        // A draft is kept when its parsed text is non-empty or it has at least one offset item, so
        // a draft with empty text but mentions still produces an item.
        if (parsed != null &&
            (!StringUtils.isEmpty(parsed.text) ||
                    info.offset != null && info.offset.itemCount != 0)
        ) {

            var newInputs: ZMsgProtos.MsgInputsForDraft? = null
            // For legacy drafts, the parsed mentions are appended to a builder seeded from the
            // stored msgInputs. Non-legacy drafts keep info.msgInputs through the elvis fallback
            // below.
            if (info.isLegacyDraft) {
                val builder = ZMsgProtos.MsgInputsForDraft.newBuilder(info.msgInputs)
                val atList = parsed.messageAtList
                atList?.forEach { ai ->
                    builder.addMessageAtInfoList(
                        ZMsgProtos.MessageAtInfo.newBuilder()
                            .setJid(ai.getJid())
                            .setType(ai.getType())
                            .setPositionStart(ai.getPositionStart())
                            .setPositionEnd(ai.getPositionEnd())
                            .build()
                    )
                }
                newInputs = builder.build()
            }

            return ScheduledMessageItem(
                sessionId = info.sessionId,
                threadId = info.threadId,
                threadServerTime = info.threadServerTime,
                lastEditingTime = info.lastEditingTime,
                createdTime = info.createdTime,
                serverModifiedTime = info.serverModifiedTime,
                serverCreatedTime = info.serverCreatedTime,
                scheduledTime = info.scheduledTime,
                text = parsed.text,
                msgInputs = newInputs ?: info.msgInputs,
                offset = info.offset,
                atAllCnt = atAllCnt,
                personalAlterCnt = personalAlterCnt,
                draftId = info.draftId,
                isCloudEnabled = info.isCloudEnabled,
                isLegacyDraft = info.isLegacyDraft,
                draftSyncStage = info.draftSyncStage,
            )
        }
        // Reached when parsing failed or the draft has neither text nor offset items.
        return null
    }

    override suspend fun getScheduledMessageList(): List<ScheduledMessageItem>? {
        val list = mutableListOf<ScheduledMessageItem>()
        val messenger = zmMessengerInst.zoomMessenger ?: return null
        val drafMgr = messenger.draftMessageMgr ?: return null
        val uiMgr = DraftMessageMgrUI.getInstance() ?: return null

        // The returned value is the request id that the callback's reqId must match. Null means no
        // request was sent, so the method returns null rather than an empty list.
        val scheduledMessages = drafMgr.getScheduledMessages(null) ?: return null
        // The callback and the polling loop share this counter through Ref.IntRef. The callback
        // sets it to 0 to end the wait early.
        val remaining = Ref.IntRef().apply { element = maxPollCount }

        val listener = object : DraftMessageMgrUI.DraftMessageMgrUIListener() {
            override fun onGetSessionMessageDrafts(
                reqId: String,
                sessionId: String?,
                draft: ZMsgProtos.DraftItemInfoList?
            ) {
                if (!StringUtils.equals(
                        scheduledMessages,
                        reqId
                    )
                ) return

                DraftMessageMgrUI.getInstance()?.removeListener(this)

                // Drafts from blocked sessions are left out of the result and also removed from
                // the draft cache.
                draft?.draftItemList?.forEach { item ->
                    val isBlockedSession = zmMessengerInst.isBlockedUser(item.sessionId)
                    if (!isBlockedSession) {
                        buildItem(item)?.let { list.add(it) }
                    } else {
                        zmMessengerInst.draftCache.removeSessionDrafts(item.sessionId)
                    }
                }

                remaining.element = 0
            }
        }
        uiMgr.addListener(listener)

        // Wait for the callback, at most maxPollCount intervals.
        try {
            // Each pass decrements before sleeping. If no matching reply arrives, the loop ends
            // after 50 passes and an empty list is returned.
            while (remaining.element > 0) {
                remaining.element--
                delay(pollIntervalMs)
            }
        } finally {
            // Running in finally also removes the listener when delay throws on coroutine
            // cancellation.
            uiMgr.removeListener(listener)
        }

        return list
    }

    /**
     * Returns 0 when the messenger or its draft manager is missing.
     */
    override suspend fun getOnlyScheduledCount(sessionId: String?): Int {
        return zmMessengerInst.zoomMessenger
            ?.draftMessageMgr
            ?.getOnlyScheduledCount(sessionId) ?: 0
    }

    override suspend fun getSession(sessionId: String?): ZoomChatSession? {
        return zmMessengerInst.zoomMessenger
            ?.getSessionById(sessionId)
    }

    override suspend fun getScheduledMessageItem(messageId: String?): ZMsgProtos.DraftItemInfo? {
        val messenger = zmMessengerInst.zoomMessenger ?: return null
        val draftMgr = messenger.draftMessageMgr ?: return null
        val uiMgr = DraftMessageMgrUI.getInstance() ?: return null

        // This request id is what onGetMessageDraft compares against.
        val scheduledMessage = draftMgr.getScheduledMessage(messageId) ?: return null
        val result = Ref.ObjectRef<ZMsgProtos.DraftItemInfo?>().apply { element = null }
        val remaining = Ref.IntRef().apply { element = maxPollCount }

        val listener = object : DraftMessageMgrUI.DraftMessageMgrUIListener() {
            override fun onGetMessageDraft(
                reqId: String,
                draft: ZMsgProtos.DraftItemInfo?
            ) {
                // The listener is removed once the wait ends; until then it ignores replies with
                // other request ids.
                if (!StringUtils.equals(reqId, scheduledMessage)) return
                // The draft itself may be null, so a null result can mean a null reply as well as
                // a timeout.
                result.element = draft
                remaining.element = 0
            }
        }
        uiMgr.addListener(listener)

        // Wait for the callback, at most maxPollCount intervals.
        try {
            while (remaining.element > 0) {
                remaining.element--
                delay(pollIntervalMs)
            }
        } finally {
            uiMgr.removeListener(listener)
        }

        return result.element
    }

    /**
     * Returns false when the messenger or draft manager is missing, the same as a failed delete.
     */
    override suspend fun deleteScheduledMessage(messageId: String?): Boolean {
        return zmMessengerInst.zoomMessenger
            ?.draftMessageMgr
            ?.deleteScheduledMessage(messageId) ?: false
    }

    /**
     * Returns false when the messenger or draft manager is missing.
     */
    override suspend fun cancelScheduledMessage(messageId: String?): Boolean {
        return zmMessengerInst.zoomMessenger
            ?.draftMessageMgr
            ?.cancelScheduledMessage(messageId) ?: false
    }

    /**
     * Returns false when the messenger or draft manager is missing.
     */
    override suspend fun updateScheduledMessage(info: ZMsgProtos.DraftItemInfo?): Boolean {
        return zmMessengerInst.zoomMessenger
            ?.draftMessageMgr
            ?.updateScheduledMessage(info) ?: false
    }

    /**
     * Does nothing and reports nothing when the messenger or draft manager is missing.
     */
    override suspend fun scheduleDraft(sessionId: String?, scheduledTime: Long) {
        zmMessengerInst.zoomMessenger
            ?.draftMessageMgr
            ?.scheduleDraft(sessionId, scheduledTime)
    }
}
