/*
 * Shows the scheduled-message banner once the draft manager answers a request for a session's
 * scheduled drafts. The listener is keyed by the request id that ZMScheduledMessageBannerView got
 * when it asked for those drafts. It unregisters itself on the first matching answer, and fills
 * the banner's text with the scheduled time of the first draft that belongs to the wanted thread.
 */
package com.belrozo.videobox.view.mm

import android.view.View
import com.belrozo.videobox.ptapp.DraftMessageMgrUI
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.proguard.ScheduledMessageTimeUtils
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.R

class ScheduledDraftListener(private val scheduledMessages: String, private val threadId: String?, private val banner: ZMScheduledMessageBannerView) :
    DraftMessageMgrUI.DraftMessageMgrUIListener() {
    override fun onGetSessionMessageDrafts(
        reqId: String,
        sessionId: String?,
        list: ZMsgProtos.DraftItemInfoList?,
    ) {
        // Only the answer to the request started by the banner is handled.
        if (!StringUtils.isSameString(reqId, scheduledMessages)) {
            return
        }
        // Removal happens before the null check on the list, so even a null answer ends this
        // listener's registration, and the banner then stays hidden.
        DraftMessageMgrUI.getInstance()?.removeListener(this)
        val drafts = list?.draftItemList ?: return
        for (draft in drafts) {
            // A null or empty threadId accepts every draft; otherwise only drafts whose threadId
            // equals it are considered.
            if (!StringUtils.isEmptyOrNull(threadId) && !StringUtils.isSameString(threadId, draft.threadId)) {
                continue
            }
            banner.visibility = View.VISIBLE
            banner.contentTextView?.text =
                banner.context.getString(
                    R.string.zm_scheduled_message_schedule_noti_479453,
                    ScheduledMessageTimeUtils.formatScheduledTime(banner.context, draft.scheduledTime),
                )
            // Only the first accepted draft is shown.
            break
        }
    }
}
