/*
 * Keeps a filtered, decorated list of reminders as LiveData for the reminders screen. While it has
 * active observers, it registers messenger and link-preview listeners. Their callbacks, the
 * one-minute refresh runnable and the public setters mostly end in fetchLatestReminders. That
 * method rebuilds ReminderItem objects from the repository, loads their messages, starts media
 * downloads, applies highlight and filter state, and posts a ReminderEvent. Download request ids
 * are kept in pendingReminders, so a later favicon or image callback can mark that reminder for
 * redraw. Registration happens in onActive and is undone in onInactive.
 */
package com.belrozo.videobox.livedata

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import com.belrozo.videobox.ptapp.CrawlerLinkPreviewUI
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.IZoomMessengerUIListener
import com.belrozo.videobox.ptapp.SimpleZoomMessengerUIListener
import com.belrozo.videobox.ptapp.mm.GroupAction
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.mm.MMMessageItem
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import us.zoom.core.helper.ZMLog
import us.zoom.proguard.ListUtils
import us.zoom.proguard.LocaleUtil
import us.zoom.proguard.MessageKey
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.PendingReminderStore
import us.zoom.proguard.PreviewFileUtil
import us.zoom.proguard.ReminderBodyUtil
import us.zoom.proguard.ReminderEvent
import us.zoom.proguard.ReminderItem
import us.zoom.proguard.ReminderRepository
import us.zoom.proguard.DownloadRequestUtil
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.R

/**
 * 这里的 event 包含了所有的 事件，通过设置 [filterType] 来控制要保留哪一种事件
 */
class RemindersLivedata(
    private val context: Context,
    private val reminderRepository: ReminderRepository,
    private var filterType: Companion.ReminderFilterType = Companion.ReminderFilterType.All,
    private val inst: MessengerInstance,
    private val navContext: NavContext
) : LiveData<ReminderEvent>() {
    /**
     * Constants shared by all instances; the enum lives inside the companion, so the constructor
     * refers to it as Companion.ReminderFilterType.
     */
    companion object {
        private const val TAG = "RemindersLivedata"

        // 1 minute
        private const val REFRESH_INTERVAL_MS = 60000L
        /**
         * Wait applied before rebuilding after a preview picture download, a matching group action
         * or a chat session update, instead of rebuilding at once.
         */
        private const val HANDLER_DELAY_MS = 500L

        /**
         * Applied in fetchLatestReminders after items are prepared: All keeps every item, Upcoming
         * keeps timeout > 0, and Past keeps timeout <= 0, so a reminder at exactly 0 counts as
         * past.
         */
        enum class ReminderFilterType {
            All, Upcoming, Past
        }
    }

    /**
     * Time of the latest highlight request per reminder, keyed by session and server time.
     * prepareReminderItem copies it into each item, and a missing key yields 0. Entries are
     * removed only by findPositionAndHighlight with highlight false.
     */
    private val highlightTimes = hashMapOf<ReminderTimeIdentifier, Long>()
    /**
     * Message whose reminder should play the highlight animation; null means every reminder has
     * its animation flag cleared on the next rebuild.
     */
    private var highlightItem: MMMessageItem? = null

    // 保存待更新资源的 reminder，这个 reminder 使用的资源，如果没有被下载完成的话，需要在下载完成后更新 livedata
    // key 是下载请求的 id
    // value 是对应的 reminder
    private val pendingReminders = hashMapOf<String, ReminderItem>()

    /**
     * Messenger callbacks that work out which messages changed and ask for a rebuild. Message keys
     * make matching items get needUpdate set. Time identifiers make matching reminders be skipped
     * and then removed from the repository.
     */
    private val listener: IZoomMessengerUIListener = object : SimpleZoomMessengerUIListener() {
        // Finds reminders in the currently posted value whose message is in the same session and
        // uses the same giphy id as the finished download.
        override fun Indicate_DownloadGIFFromGiphyResultIml(
            errorCode: Int,
            giphyLocalPath: String?,
            giphyMSecGuid: String?,
            requestId: String?,
            sessionId: String?,
            giphyId: String?
        ) {
            // A non-zero error code or a blank session or giphy id leaves nothing to redraw.
            if (errorCode != 0 || sessionId.isNullOrBlank() || giphyId.isNullOrBlank()) {
                return
            }

            // 如果是 reminder 使用的 gif 的话，更新 livedata
            val oldValue = value
            // A set, so two reminders on the same message yield a single key.
            val updateMessages = hashSetOf<MessageKey>()
            if (oldValue != null) {
                val iterator = oldValue.items.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    val reminderItem = item.messageItem
                    if (reminderItem != null) {
                        val itemSessionId = reminderItem.sessionId
                        val itemGiphyId = reminderItem.giphyId
                        // Reminders with a blank message id cannot be keyed and are left out.
                        if (sessionId == itemSessionId && giphyId == itemGiphyId && !reminderItem.messageId.isNullOrBlank()) {
                            updateMessages.add(MessageKey(sessionId, reminderItem.messageId!!))
                        }
                    }
                }
            }

            // 如果 reminderItem 中包含了这个 gif，那么就更新整个 reminder 列表
            if (updateMessages.isNotEmpty()) {
                // Rebuilds only if at least one shown reminder uses this GIF; with no posted
                // value, nothing happens.
                fetchLatestReminders("Indicate_DownloadGIFFromGiphyResultIml", updateMessages)
            }
        }

        // After a successful edit, myRequestId is looked up as the message's XMPP guid, and the
        // resulting message id becomes the key to redraw. Any missing link in that chain returns
        // silently.
        override fun Indicate_EditMessageResultIml(
            msgId: String?,
            sessionId: String?,
            myRequestId: String?,
            requestCtx: Long,
            responseTime: Long,
            isSuccess: Boolean,
            messengerInst: MessengerInstance
        ) {
            if (isSuccess && !sessionId.isNullOrBlank()) {
                val zoomMessenger = inst.zoomMessenger ?: return
                val session = zoomMessenger.getSessionById(sessionId) ?: return
                val message = session.getMessageByXMPPGuid(myRequestId) ?: return
                val messageId = message.messageID ?: return
                val updateMessages = hashSetOf<MessageKey>().apply {
                    add(MessageKey(sessionId, messageId))
                }
                if (updateMessages.isNotEmpty()) {
                    fetchLatestReminders("Indicate_EditMessageResultIml", updateMessages)
                }
            }
        }

        // A successful revoke passes the revoked message's session and server time as an update
        // time. The rebuild then skips that reminder and removes it from the repository;
        // reminderMMMessageIds and extras are not read.
        override fun Indicate_RevokeMessageResult(
            requestId: String?,
            sessionId: String?,
            messageGuid: String?,
            messageId: String?,
            svrTime: Long,
            responseTime: Long,
            isSuccess: Boolean,
            reminderMMMessageIds: MutableList<String>?,
            extras: Bundle,
            messengerInst: MessengerInstance
        ) {
            if (isSuccess && !sessionId.isNullOrBlank()) {
                val updateTimes = arrayListOf<ReminderTimeIdentifier>().apply {
                    add(ReminderTimeIdentifier(sessionId, svrTime))
                }
                fetchLatestReminders(
                    "Indicate_RevokeMessageResult",
                    updateMessages = null,
                    updateTimes
                )
            }
        }

        // Rebuilds the whole list whether or not closing succeeded.
        override fun Notify_CloseReminder(
            reminderInfo: IMProtos.ReminderInfo,
            success: Boolean
        ) {
            fetchLatestReminders("Notify_CloseReminder", updateMessages = null, updateTimes = null)
        }

        // Each non-empty id in messageIDs becomes a key for the given session; a null or empty
        // session or list returns before the loop.
        override fun Notify_FetchHistoryMessagesByIDExpress(
            reqID: String?,
            sessionId: String?,
            messageIDs: MutableList<String>?
        ) {
            if (StringUtils.isEmptyOrNull(sessionId) || ListUtils.isEmpty(messageIDs)) {
                return
            }
            val updateMessages = hashSetOf<MessageKey>()
            for (messageId in messageIDs!!) {
                if (StringUtils.isEmptyOrNull(messageId)) {
                    continue
                }
                // sessionId was checked non-empty above, so the assertion holds here.
                updateMessages.add(MessageKey(sessionId!!, messageId))
            }
            if (updateMessages.isNotEmpty()) {
                fetchLatestReminders(
                    "Notify_FetchHistoryMessagesByIDExpressIml",
                    updateMessages,
                    updateTimes = null
                )
            }
        }

        override fun Notify_ReminderExpire(reminderInfo: IMProtos.ReminderInfo) {
            // 收到 事件后再重新请求 reminders
            fetchLatestReminders("Notify_ReminderExpire", updateMessages = null, updateTimes = null)
        }

        // A negative result is ignored. A positive one first resets the unread count, and any
        // non-negative result reloads the repository before rebuilding.
        override fun Notify_ReminderUpdateUnread(result: Int) {
            if (result < 0) {
                // 忽略出错的情况
                return
            }
            if (result > 0) {
                reminderRepository.resetUnreadCount()
            }
            reminderRepository.refreshReminders()
            fetchLatestReminders(
                "Notify_ReminderUpdateUnread",
                updateMessages = null,
                updateTimes = null
            )
        }

        // The event number only becomes a name for the log; every event leads to the same full
        // rebuild.
        override fun Notify_SetReminder(
            reminderInfo: IMProtos.ReminderInfo,
            event: Int,
            success: Boolean
        ) {
            ZMLog.d(
                TAG,
                "Notify_SetReminder ${
                    when (event) {
                        0 -> "ReminderEvent_None"
                        1 -> "ReminderEvent_Set"
                        2 -> "ReminderEvent_Edited"
                        3 -> "ReminderEvent_Rescheduled"
                        else -> "unknown"
                    }
                }"
            )
            fetchLatestReminders("Notify_SetReminder", updateMessages = null, updateTimes = null)
        }

        // A blank session id is ignored; otherwise the whole list is rebuilt, not only that
        // session.
        override fun Notify_SyncReminderMessages(sessionId: String?) {
            if (!sessionId.isNullOrBlank()) {
                fetchLatestReminders(
                    "Notify_SyncReminderMessages",
                    updateMessages = null,
                    updateTimes = null
                )
            }
        }

        // Rebuilds all reminders, because isBlockedByIB is evaluated again for each item during
        // the rebuild; jidArray is not read.
        override fun indicate_BuddyBlockedByIB(jidArray: List<String?>?) {
            // TODO: 是否只需要刷新指定 session
            fetchLatestReminders("indicate_BuddyBlockedByIB", updateMessages = null, updateTimes = null)
        }

        override fun notify_StarMessageDataUpdate() {
            fetchLatestReminders("notify_StarMessageDataUpdate", updateMessages = null, updateTimes = null)
        }

        // Error 0 and error 5063 both take the completed path; any other error is dropped.
        override fun onConfirmFileDownloaded(
            sessionId: String?,
            messageId: String?,
            percent: Long,
            error: Int
        ) {
            if (error == 0 || error == 5063) {
                if (sessionId.isNullOrBlank() || messageId.isNullOrBlank()) {
                    return
                }

                // 文件下载成功，刷新 list
                val updateMessages = hashSetOf<MessageKey>().apply {
                    add(MessageKey(sessionId, messageId))
                }

                if (updateMessages.isNotEmpty()) {
                    fetchLatestReminders(
                        "onConfirmFileDownloaded",
                        updateMessages,
                        updateTimes = null
                    )
                }
            }
        }

        // Uses the same success codes as onConfirmFileDownloaded, but posts the rebuild on the
        // main-looper handler after HANDLER_DELAY_MS. handler is declared further down; it is read
        // only when this callback fires, after construction has finished.
        override fun onConfirmPreviewPicFileDownloaded(
            sessionId: String?,
            messageId: String?,
            percent: Long,
            error: Int
        ) {
            if (error == 0 || error == 5063) {
                if (sessionId.isNullOrBlank() || messageId.isNullOrBlank()) {
                    return
                }

                // error == 0 或者 == 5063 都算下载成功
                val updateMessages = hashSetOf<MessageKey>().apply {
                    add(MessageKey(sessionId, messageId))
                }

                if (updateMessages.isNotEmpty()) {
                    handler.postDelayed(
                        {
                            fetchLatestReminders(
                                "onConfirmPreviewPicFileDownloaded",
                                updateMessages,
                                updateTimes = null
                            )
                        },
                        HANDLER_DELAY_MS
                    )
                }
            }

        }

        // Only the exact combination of action codes checked here, with the current user among the
        // buddies, causes a delayed full rebuild; other group actions are ignored.
        override fun onGroupAction(
            actionType: Int,
            groupAction: GroupAction?,
            jid: String?,
            messengerInst: MessengerInstance
        ) {
            if (actionType == 0 &&
                groupAction != null &&
                groupAction.actionType == 4 &&
                groupAction.isMeInBuddies
            ) {
                handler.postDelayed(
                    {
                        fetchLatestReminders("onGroupAction", updateMessages = null, updateTimes = null)
                    },
                    HANDLER_DELAY_MS
                )
            }
        }

        // A blank jid is ignored; any other info update rebuilds the whole list.
        override fun onIndicateInfoUpdatedWithJID(jid: String?) {
            if (jid.isNullOrBlank()) {
                return
            }
            fetchLatestReminders("onIndicateInfoUpdatedWithJID", updateMessages = null, updateTimes = null)
        }

        // Each call posts its own delayed rebuild, so several updates in a row cause several
        // rebuilds.
        override fun onNotify_ChatSessionUpdate(sessionId: String?) {
            if (sessionId.isNullOrBlank()) {
                return
            }

            handler.postDelayed(
                {
                    fetchLatestReminders("onNotify_ChatSessionUpdate", updateMessages = null, updateTimes = null)
                },
                HANDLER_DELAY_MS
            )
        }
    }
    /**
     * Link preview callbacks. Favicon and image results are matched to a reminder through
     * pendingReminders by request id.
     */
    private val crawlerListener: CrawlerLinkPreviewUI.ICrawlerLinkPreviewUIListener =
        object : CrawlerLinkPreviewUI.SimpleCrawlerLinkPreviewUIListener() {
        override fun OnDownloadFavicon(result: Int, requestId: String?) {
            if (requestId.isNullOrBlank() || result != 0) {
                return
            }

            // Removing the entry means each request id redraws its reminder at most once; unknown
            // ids return here.
            val reminder = pendingReminders.remove(requestId) ?: return
            val sessionId = reminder.messageItem?.sessionId ?: return
            val messageId = reminder.messageItem?.messageId ?: return

            val updateMessages = HashSet<MessageKey>().apply {
                add(MessageKey(sessionId, messageId))
            }
            if (updateMessages.isNotEmpty()) {
                fetchLatestReminders("OnDownloadFavicon", updateMessages, updateTimes = null)
            }
        }

        override fun OnDownloadImage(result: Int, requestId: String?) {
            if (requestId.isNullOrBlank() || result != 0) {
                return
            }

            val reminder = pendingReminders.remove(requestId) ?: return
            val sessionId = reminder.messageItem?.sessionId ?: return
            val messageId = reminder.messageItem?.messageId ?: return

            val updateMessages = HashSet<MessageKey>().apply {
                add(MessageKey(sessionId, messageId))
            }
            if (updateMessages.isNotEmpty()) {
                fetchLatestReminders("OnDownloadImage", updateMessages, updateTimes = null)
            }
        }

        // The message guid in the response is resolved to a message id the same way as in
        // Indicate_EditMessageResultIml.
        override fun OnLinkCrawlResult(response: IMProtos.CrawlLinkResponse?) {
            if (response == null) {
                return
            }

            val zoomMessenger = inst.getZoomMessenger() ?: return
            val session = zoomMessenger.getSessionById(response.sessionId) ?: return
            val message = session.getMessageByXMPPGuid(response.msgGuid) ?: return
            val messageId = message.messageID ?: return

            val updateMessages = HashSet<MessageKey>().apply {
                add(MessageKey(response.sessionId, messageId))
            }
            if (updateMessages.isNotEmpty()) {
                fetchLatestReminders("OnLinkCrawlResult", updateMessages, updateTimes = null)
            }

        }
    }

    /**
     * Yields 0 when no highlight has been recorded for this session and time.
     */
    private fun getHighlightingTimeStamp(identifier: ReminderTimeIdentifier): Long {
        return if (highlightTimes.containsKey(identifier)) highlightTimes[identifier] ?: 0 else 0
    }

    /**
     * Bound to the main looper, so delayed rebuilds and the periodic refresh run on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself before doing any work, so the one-minute cycle keeps going without observers;
     * only onInactive stops it. Each rebuild recomputes the relative texts from
     * formatReminderTime.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            handler.postDelayed(this, REFRESH_INTERVAL_MS)
            if (hasActiveObservers()) {
                fetchLatestReminders("Runnable", updateMessages = null, updateTimes = null)
            }
        }

    }

    /**
     * Removing first keeps the listeners from being registered twice. With a negative unread
     * count, the listeners stay registered, but no reload or initial rebuild happens.
     */
    private fun startObserving() {
        stopObserving()

        inst.messengerUIListenerMgr.addListener(listener)
        CrawlerLinkPreviewUI.getInstance().addListener(crawlerListener)

        if (reminderRepository.unreadCount < 0) {
            return
        }

        reminderRepository.refreshReminders()
        fetchLatestReminders("startObserve", updateMessages = null, updateTimes = null)
    }

    private fun stopObserving() {
        inst.messengerUIListenerMgr.removeListener(listener)
        CrawlerLinkPreviewUI.getInstance().removeListener(crawlerListener)
    }

    /**
     * timeout is in seconds, positive before the reminder fires and negative after. expiry is only
     * formatted as a date and time beyond 24 hours either way.
     */
    private fun formatReminderTime(timeout: Int, expiry: Long): String {

        val noteDate = Date(expiry)
        val noteDateFormat = SimpleDateFormat("MMMM dd, yyyy", LocaleUtil.getLocale())
        val noteTimeFormat = SimpleDateFormat("h:mm aa", LocaleUtil.getLocale())

        // Examples: 86400 shows the date. 3541 gives ceil(0.98) = 1 hour. 3540 falls to the minute
        // branch as 59 minutes, and 90 gives ceil(1.5) = 2 minutes.
        return if (timeout >= 86400) {
            // >= 24hr
            context.getString(
                R.string.zm_mm_reminders_will_receive_time_285622,
                noteDateFormat.format(noteDate),
                noteTimeFormat.format(noteDate)
            )
        } else if (timeout >= 3541) {
            // >= 59min 1s, 余下 < 24hr
            val hours = ceil(timeout / (60 * 60f)).toInt()
            context.resources.getQuantityString(R.plurals.zm_mm_reminders_will_receive_hours_285622, hours, hours)
        } else if (timeout > 0) {
            // 余下 < 1hr, > 0 s
            val minutes = ceil(timeout / 60f).toInt()
            context.resources.getQuantityString(R.plurals.zm_mm_reminders_will_receive_minutes_285622, minutes, minutes)
        } else if (timeout == 0) {
            // 刚好等于 0 s
            context.getString(R.string.zm_mm_reminders_reminded_now_285622)
        } else if (timeout >= -3600) {
            // 过去 < 1hr
            val minutes = floor(abs(timeout) / 60f).toInt()
            // Past times within an hour round down: -59 gives 0 and shows the same text as timeout
            // 0, while -150 gives 2 minutes.
            if (minutes >= 1) {
                context.resources.getQuantityString(R.plurals.zm_mm_reminders_reminded_minutes_285622, minutes, minutes)
            } else {
                context.getString(R.string.zm_mm_reminders_reminded_now_285622)
            }
        } else if (timeout >= -86400) {
            // > 1hr 过去 < 24hr
            val hours = ceil(abs(timeout) / (60 * 60f)).toInt()
            // Past times beyond an hour round up: -3601 gives ceil(1.0003) = 2 hours and -86400
            // gives 24 hours; -86401 reaches the date branch.
            context.resources.getQuantityString(R.plurals.zm_mm_reminders_reminded_hours_285622, hours, hours)
        } else {

            // 过去 > 24hr
            context.getString(
                R.string.zm_mm_reminders_reminded_on_time_285622,
                noteDateFormat.format(noteDate),
                noteTimeFormat.format(noteDate)
            )
        }
    }

    /**
     * Replays the reminders from PendingReminderStore into the repository; the store is not
     * cleared here.
     */
    private fun syncPendingReminders() {
        val list = PendingReminderStore.getPendingReminders()
        for (pendingReminder in list) {
            reminderRepository.setReminder(pendingReminder.sessionId, pendingReminder.svrTime)
        }
    }

    /**
     * 设置筛选的类型为 未来的提醒，或者已经过去的提醒， 或者都保留
     */
    fun setFilterType(filterType: ReminderFilterType) {
        // The new filter applies on the next rebuild; without observers, that rebuild comes from
        // onActive.
        this.filterType = filterType
        if (hasActiveObservers()) {
            fetchLatestReminders("setFilterType", updateMessages = null, updateTimes = null)
        }
    }

    /**
     * 设置点击动画高亮的 reminder item
     */
    fun setHighlightMessage(item: MMMessageItem? = null) {
        // Passing null, the default, clears the animation flag on every reminder at the next
        // rebuild.
        highlightItem = item
        if (hasActiveObservers()) {
            fetchLatestReminders("playSoundAnimation", updateMessages = null, updateTimes = null)
        }
    }

    /**
     * 通过传入 session 和 时间，找到某一条 Reminder 的位置
     * 1. 更新 highlightTimes
     * 2. 重新刷新 reminders
     */
    fun findPositionAndHighlight(sessionId: String, msgTime: Long, highlight: Boolean): Int? {
        // Same key type as highlightTimes, so prepareReminderItem picks up the stored time.
        val identifier = ReminderTimeIdentifier(sessionId, msgTime)
        val value = this.value
        if (value != null) {
            val items = value.items
            // Searches the currently posted, already filtered items, so the index refers to the
            // list observers hold now. The rebuild started here arrives later through postValue.
            // Returns null when nothing is posted or nothing matches, and highlightTimes then
            // stays unchanged.
            items.forEachIndexed { index, reminderItem ->
                if (reminderItem.reminderInfo.session == sessionId && reminderItem.reminderInfo.svrTime == msgTime) {
                    if (highlight) {
                        // 如果需要高亮显示的话，我们把当前的时间记录下来
                        highlightTimes[identifier] = System.currentTimeMillis()
                    } else {
                        highlightTimes.remove(identifier)
                    }

                    if (hasActiveObservers()) {
                        fetchLatestReminders("getPositionAndHighLight", updateMessages = null, updateTimes = null)
                    }
                    return index
                }
            }
        }
        return null
    }

    fun markMessageItemDirty(messageItem: MMMessageItem) {
        if (hasActiveObservers()) {
            val updateMessages = HashSet<MessageKey>().apply {
                // This return is non-local: a null message id exits the whole method without a
                // rebuild.
                val messageId = messageItem.messageId ?: return
                add(MessageKey(messageItem.sessionId, messageId))
            }

            fetchLatestReminders("updateMessageItemMarkAsDirty", updateMessages, updateTimes = null)
        }
    }

    /**
     * Logging only: writes each repository reminder and its notification body to the debug log.
     * Returns as soon as a session or message lookup yields null.
     */
    private fun logDisplayReminders(source: String?) {

        val messenger = inst.getZoomMessenger() ?: return

        val list = reminderRepository.getReminders()
        ZMLog.d(TAG, "$source reminder list size is ${list.size}")
        for (reminder in list) {
            ZMLog.d(TAG, "display reminder session ${reminder.session}, msg id: ${reminder.msgId}")
            val dateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa")
            val date = Date(reminder.svrTime)
            ZMLog.d(TAG, "display reminder srv time ${dateFormat.format(date)} ${reminder.svrTime}")
            val expiryDate = Date(reminder.expiry)
            ZMLog.d(TAG, "display reminder expiry ${dateFormat.format(expiryDate)}")
            ZMLog.d(TAG, "display reminder timeout ${reminder.timeout}")

            val session = messenger.getSessionById(reminder.session) ?: return
            val msg = session.getMessageByServerTime(reminder.svrTime, true) ?: return

            // 获取要显示在通知中使用的 body
            val body = ReminderBodyUtil.buildNotificationBody(reminderRepository.getMessageItem(msg), reminder.note, context)
            ZMLog.d(TAG, "dana reminderNotificationBody $body")
        }
    }

    /**
     * Uses the sender jid when a message item is loaded and the session id otherwise. Without a
     * messenger or a matching buddy, the reminder counts as not blocked.
     */
    private fun isBlockedByIB(reminderItem: ReminderItem): Boolean {
        // 判断对方是否被 IB 屏蔽
        val zoomMessenger = inst.getZoomMessenger() ?: return false
        val jid = if (reminderItem.messageItem != null) {
            reminderItem.messageItem?.senderJid
        } else {
            reminderItem.reminderInfo.session
        }

        val buddyItem = zoomMessenger.getBuddyWithJID(jid)
        return buddyItem?.isIMBlockedByIB ?: false
    }

    /**
     * Decorates a loaded reminder and appends it to reminderList. It sets the highlight time, the
     * relative time text, needUpdate for keys in updateMessages, and the animation flag kept in
     * step with highlightItem. needUpdate is only ever set to true here.
     */
    private fun prepareReminderItem(
        reminderItem: ReminderItem,
        reminderList: MutableList<ReminderItem>,
        messenger: ZoomMessenger,
        updateMessages: HashSet<MessageKey>?
    ) {
        val session = reminderItem.reminderInfo.session
        val svrTime = reminderItem.reminderInfo.svrTime
        val identifier = ReminderTimeIdentifier(session, svrTime)
        reminderItem.highlightTime = getHighlightingTimeStamp(identifier)

        val highlightedNote = formatReminderTime(
            timeout = reminderItem.reminderInfo.timeout,
            expiry = reminderItem.reminderInfo.expiry
        )
        reminderItem.reminderTimeText = highlightedNote

        // Keys built from reminderInfo session and msgId must equal those the callbacks build from
        // session and message ids for the redraw to happen.
        if (!updateMessages.isNullOrEmpty() && updateMessages.contains(MessageKey(reminderItem.reminderInfo.session, reminderItem.reminderInfo.msgId))) {
            reminderItem.needUpdate = true
        }

        if (highlightItem == null) {
            // 如果当前没有高亮的 reminderItem，但是当前 reminder 之前已经高亮过了的话。需要清除之前的 高亮标记
            if (reminderItem.messageItem?.isPlayAnimation == true) {
                reminderItem.messageItem?.isPlayAnimation = false
                reminderItem.needUpdate = true
            }
        } else {
            val sameSession = highlightItem?.sessionId == reminderItem.messageItem?.sessionId

            // 当前有高亮的 reminder，则判断当前 reminder 是否是高亮显示的 reminder，然后更新当前的高亮状态
            val sameMessage = highlightItem?.messageId == reminderItem.messageItem?.messageId
            if (!sameSession || !sameMessage) {
                if (reminderItem.messageItem?.isPlayAnimation == true) {
                    // 不是高亮显示的 reminder，则看当前是否高亮显示，如果还是显示着高亮信息，则需要去掉
                    reminderItem.messageItem?.isPlayAnimation = false
                    reminderItem.needUpdate = true
                }
            } else {
                // A matching reminder without a message item has no flag to set, yet it is still
                // marked for redraw.
                if (reminderItem.messageItem?.isPlayAnimation != true) {
                    if (reminderItem.messageItem == null) {
                        reminderItem.needUpdate = true
                    } else {
                        reminderItem.messageItem?.isPlayAnimation = true
                        reminderItem.needUpdate = true
                    }
                }
            }
        }

        // Every prepared message item is flagged as a reminder, and its star state is read again
        // from the messenger on each rebuild.
        reminderItem.messageItem?.showAsReminder = true
        reminderItem.messageItem?.isReminderItem = true
        reminderItem.messageItem?.isStarMessage = messenger.isStarMessage(reminderItem.reminderInfo.session, reminderItem.reminderInfo.svrTime)
        reminderList.add(reminderItem)
    }

    /**
     * Builds fresh ReminderItem objects from the repository on every call and sorts each by
     * message status. Loadable items are prepared and their downloads started, then the list is
     * filtered by filterType and a ReminderEvent is posted. Afterwards it may reload the
     * repository, and it removes every pair collected in reminderList. Without a messenger,
     * nothing is posted.
     */
    private fun fetchLatestReminders(source: String?, updateMessages: HashSet<MessageKey>? = null, updateTimes: List<ReminderTimeIdentifier>? = null) {

        ZMLog.d("dana reminder live data", "calling fetchLatestReminders reason: $source")

        logDisplayReminders(source)

        val allReminders = mutableListOf<ReminderItem>()
        val messenger = inst.getZoomMessenger() ?: return
        for (reminder in reminderRepository.getReminders()) {
            allReminders.add(
                ReminderItem(
                    reminder,
                    messengerInst = inst,
                    navContext = navContext
                )
            )
        }

        val latestReminderList = mutableListOf<ReminderItem>()
        // Pairs that are removed from the repository afterwards, and whose count goes into the
        // event: every updateTimes entry plus each reminder that falls through the status handling
        // below.
        val reminderList = mutableListOf<ReminderTimeIdentifier>()
        if (!updateTimes.isNullOrEmpty()) {
            reminderList.addAll(updateTimes)
        }

        var needRefresh = false
        for (ml in allReminders) {
            // Reminders named in updateTimes are neither shown nor added again, since they are
            // already in reminderList.
            if (updateTimes != null &&
                updateTimes.contains(ReminderTimeIdentifier(ml.reminderInfo.session, ml.reminderInfo.svrTime))
            ) {
                continue
            }

            // A blocked reminder skips the status check and goes straight to reminderList.
            if (!isBlockedByIB(ml)) {
                // Status 0, 10, 20 and 100 are logged and skipped without being shown or removed;
                // 0 also requests a reload. Status 1 is shown if its message loads and otherwise
                // falls through. Any other status checks needsRefresh: true requests a reload and
                // skips, and false falls through.
                when (ml.reminderInfo.messageStatus) {
                    0 -> {
                        ZMLog.d(TAG, "a message has ReminderMessageStatus_Unknown status")
                        needRefresh = true
                        continue
                    }

                    1 -> {
                        if (ml.loadMessageItem(context)) {
                            // 消息可以显示时，检查其中的 gif、图片和预览附件是否需要下载
                            val giphyId = ml.messageItem?.giphyId
                            if (giphyId != null) {
                                messenger.checkGiphyAutoDownload(context, ml.reminderInfo.session, giphyId, false)
                            }
                            // Without a session, the reminder is skipped and neither shown nor
                            // removed, though a giphy download may already have been requested.
                            val session = messenger.getSessionById(ml.reminderInfo.session) ?: continue

                            if (ml.messageItem?.messageType == 0) {
                                session.checkAutoDownloadForMessage(ml.reminderInfo.msgId)
                            }

                            if (ml.messageItem?.hasPreviewAttachment == true && !PreviewFileUtil.isEmpty(ml.messageItem!!.previewAttachmentList)) {
                                if (ml.messageItem?.messageType == 0) {
                                    session.downloadPreviewAttachmentForMessage(ml.reminderInfo.msgId)
                                }
                            }

                            // collect the download request for updating this reminder later
                            val requests = DownloadRequestUtil.getRequestIds(ml.messageItem, inst)
                            // Each outstanding request id maps to this new ReminderItem and
                            // replaces any older entry for the same id, so crawler callbacks
                            // redraw the latest object.
                            if (requests != null) {
                                for (request in requests) {
                                    pendingReminders[request] = ml
                                }
                            }

                            prepareReminderItem(ml, latestReminderList, messenger, updateMessages)
                            continue
                        }
                    }

                    10 -> {
                        ZMLog.d(TAG, "a message has ReminderMessageStatus_Fail status")
                        continue
                    }

                    20 -> {
                        ZMLog.d(TAG, "a message has ReminderMessageStatus_Fail_Session_Not_Found status")
                        continue
                    }

                    100 -> {
                        ZMLog.d(TAG, "a message has ReminderMessageStatus_Probing_In_Progress status")
                        continue
                    }

                    else -> {
                        if (ml.needsRefresh()) {
                            needRefresh = true
                            continue
                        }
                    }
                }
            }

            val sessionId = ml.reminderInfo.session
            val msgTime = ml.reminderInfo.svrTime
            reminderList.add(ReminderTimeIdentifier(sessionId, msgTime))
        }

        // Filtering runs after preparation, so reminders hidden by the filter still had their
        // downloads started and their flags updated.
        val displayReminders = mutableListOf<ReminderItem>()
        for (reminder in latestReminderList) {
            when (filterType) {
                ReminderFilterType.All -> {
                    displayReminders.add(reminder)
                }

                ReminderFilterType.Upcoming -> {
                    if (reminder.reminderInfo.timeout > 0) {
                        displayReminders.add(reminder)
                    }
                }

                ReminderFilterType.Past -> {
                    if (reminder.reminderInfo.timeout <= 0) {
                        displayReminders.add(reminder)
                    }
                }
            }
        }

        // A negative unread count means the repository is not ready; observers receive that as
        // isDataReady false.
        val isDataReady = reminderRepository.unreadCount >= 0

        // postValue delivers on the main thread later, so observers may see this event after the
        // removals below have already run.
        postValue(
            ReminderEvent(
                displayReminders,
                isDataReady,
                reminderList.size
            )
        )

        // The reload is requested after posting, so the event just posted was built without the
        // reminders that needed it.
        if (needRefresh) {
            reminderRepository.refreshReminders()
        }

        // Removes each collected pair, including updateTimes entries, even when that reminder was
        // not in the repository list.
        for (time in reminderList) {
            reminderRepository.removeReminder(time.sessionId, time.svrTime)
        }
    }

    /**
     * Pending reminders are written to the repository before startObserving reloads and rebuilds;
     * the periodic refresh first runs a minute later.
     */
    override fun onActive() {
        super.onActive()
        syncPendingReminders()
        startObserving()
        handler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MS)
    }

    /**
     * Unregisters the listeners and cancels the refresh; pendingReminders and the highlight state
     * are kept for the next activation.
     */
    override fun onInactive() {
        stopObserving()
        handler.removeCallbacks(refreshRunnable)
        super.onInactive()
    }

    /**
     * A data class, so equal session and time values compare equal as map keys and in contains
     * checks.
     */
    private data class ReminderTimeIdentifier(val sessionId: String, val svrTime: Long)
}
