/*
 * Bridges a messenger instance's draft manager and thread data provider to a suspend-based
 * repository API. Native calls that answer asynchronously return a request id. Each such method
 * registers a listener, then counts down with coroutine delays until the matching callback zeroes
 * the counter or the countdown runs out, and finally unregisters the listener. Results found by
 * the callback are written into local variables that the listener captures, and they are returned
 * after the wait. Raw draft protos become ScheduledMessageItem objects through convertDraftItem,
 * while writes go straight to the instance's draft helper.
 */
package com.belrozo.videobox.repository

import android.content.Context
import com.belrozo.videobox.ptapp.DraftMessageMgrUI
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ThreadDataUI
import com.belrozo.videobox.ptapp.ZMsgProtos
import kotlinx.coroutines.delay
import us.zoom.proguard.CloudDraftHelper
import us.zoom.proguard.DraftParser
import us.zoom.proguard.DraftsRepository
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ScheduledMessageItem
import us.zoom.proguard.StringUtils

/**
 * zoomMessenger is read from inst again on every call, so a missing messenger gives the method's
 * empty result (false, 0, null or nothing done) instead of an error.
 */
class DraftsRepositoryImpl(
    private val inst: MessengerInstance
) : DraftsRepository {

    companion object {
        /**
         * Together these bound each wait: 50 polls of 100 ms give at most about 5 seconds before a
         * method returns whatever the callback has set so far.
         */
        private const val POLL_INTERVAL_MS = 100L
        private const val MAX_POLL_COUNT = 50
    }

    override suspend fun fetchThreadIfNeeded(sessionId: String?, threadId: String?, threadServerTime: Long): Boolean {

        val zoomMessenger = inst.zoomMessenger ?: return false
        val zoomThreadDataProvider = zoomMessenger.getThreadDataProvider() ?: return false

        // If the message is already loaded locally, no request is made and the answer is true.
        val messagePtr = zoomThreadDataProvider.getMessagePtr(sessionId, threadId)
        if (messagePtr != null) {
            return true
        }

        // A null result means no request was issued, so the method returns false without waiting.
        val threadData = zoomThreadDataProvider.getThreadData(sessionId, 1, threadId, threadServerTime, 1) ?: return false

        var isExist = false
        var count = MAX_POLL_COUNT

        val listener = object : ThreadDataUI.SimpleThreadDataUIListener() {
            override fun OnGetThreadData(result: IMProtos.ThreadDataResult?) {
                super.OnGetThreadData(result)
                // Only the response whose xmsReqId matches this request ends the wait. Existence
                // is decided by reading the provider again after the response, not from the result
                // object.
                if (StringUtils.isEqual(threadData.xmsReqId, result?.xmsReqId)) {
                    isExist = inst.zoomMessenger?.getThreadDataProvider()?.getMessagePtr(sessionId, threadId) != null
                    count = 0
                }
            }
        }
        inst.getThreadDataUi().addListener(listener)
        try {
            // The counter is checked before each delay, so a callback that arrives mid-delay ends
            // the wait after that interval. For example, a response at 250 ms ends the loop at
            // about 300 ms.
            while (count > 0) {
                count--
                delay(POLL_INTERVAL_MS)
            }
        } finally {
            // The finally block removes the listener even on timeout or coroutine cancellation,
            // when no matching callback ever ran.
            inst.getThreadDataUi().removeListener(listener)
        }
        // On timeout isExist is still false, so a slow server reads the same as a missing thread.
        return isExist
    }

    override suspend fun getOnlyDraftCount(sessionId: String?): Int {
        val zoomMessenger = inst.zoomMessenger ?: return 0
        val zoomDraftMsgMgr = zoomMessenger.getDraftMessageMgr() ?: return 0
        // The session id is passed through as given, null included.
        return zoomDraftMsgMgr.getOnlyDraftCount(sessionId)
    }

    override suspend fun getDraftItem(sessionId: String?): ScheduledMessageItem? {

        if (sessionId == null) return null

        var item: ScheduledMessageItem? = null
        val zoomMessenger = inst.zoomMessenger ?: return null
        val zoomDraftMsgMgr = zoomMessenger.getDraftMessageMgr() ?: return null
        val ui = DraftMessageMgrUI.getInstance() ?: return null
        // The call only returns a request id; the draft itself arrives later through
        // onGetMessageDraft.
        val requestId = zoomDraftMsgMgr.getMessageDraft(sessionId) ?: return null

        var count = MAX_POLL_COUNT
        val listener = object : DraftMessageMgrUI.DraftMessageMgrUIListener() {
            override fun onGetMessageDraft(reqId: String, draftItemInfo: ZMsgProtos.DraftItemInfo?) {
                if (StringUtils.isEqual(requestId, reqId)) {
                    // The listener removes itself as soon as its response arrives, so later
                    // callbacks cannot overwrite item; the removal in finally still runs.
                    DraftMessageMgrUI.getInstance()?.removeListener(this)
                    if (draftItemInfo != null) {
                        // item stays null when draftItemInfo is null or when convertDraftItem
                        // rejects it.
                        item = convertDraftItem(draftItemInfo)
                    }
                    count = 0
                }
            }
        }
        ui.addListener(listener)
        try {
            while (count > 0) {
                count--
                delay(POLL_INTERVAL_MS)
            }
        } finally {
            ui.removeListener(listener)
        }
        return item
    }

    override suspend fun saveDraft(sessionId: String?, threadId: String?, text: String?): Boolean {
        // Only the two ids are required; text may be null and is passed on to the helper.
        if (sessionId == null || threadId == null) return false
        inst.getDraftHelper().saveDraft(sessionId, threadId, text)
        // The result is true once the helper call returns; it does not report the helper's own
        // outcome.
        return true
    }

    override suspend fun clearAllDrafts(): Boolean {
        inst.getDraftHelper().clearAllDrafts()
        return true
    }

    override suspend fun getDraftCount(): Int {
        val zoomMessenger = inst.zoomMessenger ?: return 0
        val zoomDraftMsgMgr = zoomMessenger.getDraftMessageMgr() ?: return 0
        return zoomDraftMsgMgr.getDraftCount()
    }

    /**
     * This uses the same request-and-wait flow as getDraftItem, but asks for the active draft of a
     * thread; threadId may be null.
     */
    override suspend fun getActiveDraft(sessionId: String?, threadId: String?): ScheduledMessageItem? {
        if (sessionId == null) return null
        var item: ScheduledMessageItem? = null

        val zoomMessenger = inst.zoomMessenger ?: return null
        val zoomDraftMsgMgr = zoomMessenger.getDraftMessageMgr() ?: return null
        val ui = DraftMessageMgrUI.getInstance() ?: return null
        val requestId = zoomDraftMsgMgr.getActiveDraft(sessionId, threadId) ?: return null

        var count = MAX_POLL_COUNT
        val listener = object : DraftMessageMgrUI.DraftMessageMgrUIListener() {
            override fun onGetMessageDraft(reqId: String, draftItemInfo: ZMsgProtos.DraftItemInfo?) {
                if (StringUtils.isEqual(requestId, reqId)) {
                    DraftMessageMgrUI.getInstance()?.removeListener(this)
                    if (draftItemInfo != null) {
                        item = convertDraftItem(draftItemInfo)
                    }
                    count = 0
                }
            }
        }
        ui.addListener(listener)
        try {
            while (count > 0) {
                count--
                delay(POLL_INTERVAL_MS)
            }
        } finally {
            ui.removeListener(listener)
        }
        return item
    }

    override suspend fun deleteDraft(sessionId: String?) {
        if (sessionId == null) return
        inst.getDraftHelper().deleteDraft(sessionId)
    }

    override suspend fun saveDrafts(draftList: List<ScheduledMessageItem>?) {
        if (draftList == null) return
        inst.getDraftHelper().saveDrafts(draftList)
    }

    override suspend fun getDraftList(): List<ScheduledMessageItem>? {
        val list = mutableListOf<ScheduledMessageItem>()
        val zoomMessenger = inst?.zoomMessenger ?: return null
        val zoomDraftMsgMgr = zoomMessenger.getDraftMessageMgr() ?: return null
        val ui = DraftMessageMgrUI.getInstance() ?: return null
        // A null session id is passed here, and the callback's sessionId argument is not used for
        // matching.
        val requestId = zoomDraftMsgMgr.getSessionMessageDrafts(null) ?: return null

        var count = MAX_POLL_COUNT
        val listener = object : DraftMessageMgrUI.DraftMessageMgrUIListener() {
            override fun onGetSessionMessageDrafts(reqId: String, sessionId: String?, draftItemInfoList: ZMsgProtos.DraftItemInfoList?) {
                if (StringUtils.isEqual(requestId, reqId)) {
                    DraftMessageMgrUI.getInstance()?.removeListener(this)
                    // Drafts whose session belongs to a blocked user are removed through the
                    // helper and left out of the returned list.
                    draftItemInfoList?.draftItemList?.forEach {
                        if (inst.isBlockedUser(it.sessionId)) {
                            inst.getDraftHelper().removeBlockedDraft(it.sessionId)
                            return@forEach
                        }
                        val item = convertDraftItem(it)
                        if (item != null) list.add(item)
                    }

                    count = 0
                }
            }
        }
        ui.addListener(listener)
        try {
            while (count > 0) {
                count--
                delay(POLL_INTERVAL_MS)
            }
        } finally {
            ui.removeListener(listener)
        }
        // On timeout this returns an empty list, not null. Null comes only when the messenger,
        // manager, UI or request id is missing.
        return list
    }

    /**
     * Returns null when DraftParser cannot read the proto, or when the draft has neither parsed
     * text nor offset items. Otherwise it builds an item that carries attachment and image counts
     * taken from the offset types.
     */
    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
    private fun convertDraftItem(proto: ZMsgProtos.DraftItemInfo): ScheduledMessageItem? {
        var draftMsgInput: ZMsgProtos.MsgInputsForDraft? = null
        val parsedDraft: DraftParser = DraftParser.from(proto) ?: return null

        var imgCount = 0
        var attCount = 0
        // Offset items of the listed types count apart from the other types in the range below
        if (proto.hasOffset()) {
            // Worked example: items of types 8388608, 2097152 and 1048576 give attCount 2 (the
            // first and third match the listed types) and imgCount 1 (2097152 falls inside the
            // range).
            proto.offset.itemList.forEach { item ->
                val type = item.type
                // 1048576 is both a listed type and the lower bound of the range below. Because
                // this branch is tested first, it counts as an attachment.
                if (type == 16777216L ||
                    type == 8388608L ||
                    type == 1048576L ||
                    type == 536870912L ||
                    type == 67108864L
                ) {
                    attCount++
                } else if (type >= 1048576L && type < 549755813888L) {
                    imgCount++
                }
            }
        }

        // Emptiness is judged on the parsed text rather than the raw draft field, so a draft with
        // only offset items, such as attachments, still converts.
        if (!StringUtils.isEmpty(parsedDraft.text) || (proto.offset != null && proto.offset.itemCount != 0)) {
            // For legacy drafts, the mention entries from the parsed draft are appended to a copy
            // of proto.msgInputs. Non-legacy drafts keep proto.msgInputs unchanged.
            if (proto.isLegacyDraft) {
                val builder: ZMsgProtos.MsgInputsForDraft.Builder = ZMsgProtos.MsgInputsForDraft.newBuilder(proto.msgInputs)
                parsedDraft.messageAtList?.forEach { atInfo ->
                    val at = ZMsgProtos.MessageAtInfo.newBuilder().setJid(atInfo.jid).setType(atInfo.type)
                        .setPositionStart(atInfo.positionStart)
                        .setPositionEnd(atInfo.positionEnd).build()
                    builder.addMessageAtInfoList(at)
                }
                draftMsgInput = builder.build()
            }
            return ScheduledMessageItem(
                proto.sessionId,
                proto.threadId,
                proto.threadServerTime,
                proto.lastEditingTime,
                proto.createdTime,
                proto.serverModifiedTime,
                proto.serverCreatedTime,
                proto.scheduledTime,
                parsedDraft.text,
                draftMsgInput ?: proto.msgInputs,
                proto.offset,
                attCount,
                imgCount,
                proto.draftId,
                proto.isCloudEnabled,
                proto.isLegacyDraft,
                proto.draftSyncStage
            )
        }

        return null
    }

    override suspend fun updateDraft(sessionId: String?, text: String?) {
        if (StringUtils.isEmpty(sessionId)) {
            return
        }
    }

    override suspend fun isScheduledMessage(msgId: String?): Boolean {
        // Returns false when the messenger or draft manager is missing.
        return inst.zoomMessenger?.getDraftMessageMgr()?.isScheduledMessage(msgId) ?: false
    }

    override suspend fun hasSession(sessionId: String?): Boolean {
        val zoomMessenger = inst.zoomMessenger ?: return false
        // The session id is passed as given; a null or unknown id gives false only if the lookup
        // returns null.
        return zoomMessenger.getSessionById(sessionId) != null
    }

    override suspend fun hasDraftAccess(sessionId: String?, threadId: String?): Boolean {
        return true
    }

    /**
     * Rewrites one session's legacy draft into the current form. It requests the draft; if the
     * response is a legacy draft outside an E2E chat, it builds a new DraftItemInfo that copies
     * ids and timestamps, derives offset and msgInputs again through the helper, clears the legacy
     * flag and saves the result.
     */
    override suspend fun migrateLegacyDraft(sessionId: String?, context: Context?) {

        if(sessionId  == null) return
        if(context == null) return

        val zoomMessenger = inst?.zoomMessenger ?: return
        val zoomDraftMsgMgr = zoomMessenger.getDraftMessageMgr() ?: return
        val ui = DraftMessageMgrUI.getInstance() ?: return
        val requestId = zoomDraftMsgMgr.getMessageDraft(sessionId) ?: return

        var count = MAX_POLL_COUNT
        val listener = object : DraftMessageMgrUI.DraftMessageMgrUIListener() {
            override fun onGetMessageDraft(reqId: String, draftItemInfo: ZMsgProtos.DraftItemInfo?) {
                if (StringUtils.isEqual(requestId, reqId)) {
                    DraftMessageMgrUI.getInstance()?.removeListener(this)
                    // Non-legacy drafts and drafts of E2E chats are left as they are.
                    if (draftItemInfo != null && draftItemInfo.isLegacyDraft && !inst.isE2EChat(draftItemInfo.sessionId)) {
                        val parsedDraft: DraftParser? = DraftParser.from(draftItemInfo)
                        val builder = ZMsgProtos.DraftItemInfo.newBuilder().also {
                            it.draftType = draftItemInfo.draftType
                            it.draftId = draftItemInfo.draftId
                            it.sessionId = draftItemInfo.sessionId
                            it.threadId = draftItemInfo.threadId
                            it.threadServerTime = draftItemInfo.threadServerTime
                            it.createdTime = draftItemInfo.createdTime
                            it.lastEditingTime = draftItemInfo.lastEditingTime
                            it.activeDraft = draftItemInfo.activeDraft
                            // The text comes from the parser, with a fixed fallback when parsing
                            // yields nothing.
                            it.draft = parsedDraft?.text ?: ""
                            // The offset is rebuilt with the context, not copied, and it must be
                            // set before msgInputs, which reads it back through it.offset.
                            it.offset =
                                inst.getDraftHelper().buildOffset(inst, context, draftItemInfo.sessionId, draftItemInfo.offset)
                            it.serverCreatedTime = draftItemInfo.serverCreatedTime
                            it.serverModifiedTime = draftItemInfo.serverModifiedTime
                            // The cloud flag is worked out again from the current instance rather
                            // than copied from the old draft.
                            it.isCloudEnabled = CloudDraftHelper.isCloudEnabled(inst)
                            it.msgInputs = inst.getDraftHelper()
                                .buildMsgInputs(
                                    draftItemInfo.sessionId,
                                    draftItemInfo.threadId,
                                    parsedDraft,
                                    it.offset,
                                    draftItemInfo.msgInputs
                                )
                            it.draftSyncStage = draftItemInfo.draftSyncStage
                            it.errorCode = draftItemInfo.errorCode
                            // Clearing the flag marks the saved copy as migrated, so a later call
                            // on the same session finds a non-legacy draft and does not save it
                            // again.
                            it.isLegacyDraft = false
                        }

                        val draftItemInfo: ZMsgProtos.DraftItemInfo = builder.build()
                        inst.getDraftHelper().saveDraftItem(draftItemInfo)
                    }
                }
                count = 0
            }
        }
        ui.addListener(listener)
        try {
            while (count > 0) {
                count--
                delay(POLL_INTERVAL_MS)
            }
        } finally {
            // As in the other methods, this removal also covers a timeout or cancellation in which
            // no callback arrived.
            ui.removeListener(listener)
        }
    }
}
