/*
 * Builds a message header from up to three dynamic children, in order: talkback text, an optional
 * screen-name view, and the unread label. The screen name anchors to the unread label. The unread
 * label sits 3dp after the screen name and is pinned to the parent's end.
 */
package com.belrozo.videobox.view.mm.message.messageHeader

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import us.zoom.proguard.DisplayUtils

abstract class ScheduleMeetingMsgMetaInfoView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbsDynamicMsgMetaInfoView(context, attrs, 0) {

    override fun getDynamicViewChildren(): List<View> =
        mutableListOf<View>().apply {
            add(createAccessibilityTalkbackText())
            createScreenNameTextView()?.let { add(it) }
            add(createUnreadLabel())
        }

    override fun getScreenNameAnchorId() = unreadLabelId

    override fun setUnreadLabelConstaints(txtConstraint: ConstraintLayout.LayoutParams) {
        txtConstraint.marginStart = DisplayUtils.dip2px(context, 3f)
        // With no screen-name view, no start constraint is set, and only the end-to-parent rule
        // places the label.
        txtScreenName?.apply {
            txtConstraint.startToEnd = id
        }
        txtConstraint.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    }
}
