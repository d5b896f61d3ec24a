/*
 * Builds a template-message header from dynamic children in this order: talkback text, an optional
 * screen name, the tally label, the edited label, the only-visible-to-you row and the unread
 * label. The data helper starts as a TemplateMsgDataHelper bound to this view. Because dataHelper
 * reads the field on each access, a replacement takes effect on the next read. The screen name
 * anchors to the tally label.
 */
package com.belrozo.videobox.view.mm.message.messageHeader

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.MessageDataHelper
import us.zoom.proguard.TemplateMsgDataHelper
import us.zoom.videomeetings.R

@SuppressLint("ViewConstructor")
abstract class TemplateMsgMetaInfoView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbsDynamicMsgMetaInfoView(context, attrs, 0) {

    /**
     * Replaceable through setDataPresenter; dataHelper always returns the current value.
     */
    private var dataPresenter: MessageDataHelper = TemplateMsgDataHelper(this)


    override val dataHelper: MessageDataHelper
        get() = dataPresenter

    fun setDataPresenter(presenter: MessageDataHelper) {
        this.dataPresenter = presenter
    }

    override fun getDynamicViewChildren(): List<View> =
        mutableListOf<View>().apply {
            add(createAccessibilityTalkbackText())
            createScreenNameTextView()?.let { add(it) }
            add(createTallyLabel())
            add(createEditedLabel())
            add(createOnlyVisibleToYouLinear())
            add(createUnreadLabel())
        }

    override fun getScreenNameAnchorId() = tallyLabelId
    override fun setTallyTextViewConstaints(txtConstraint: ConstraintLayout.LayoutParams) {
        // The tally label starts 3dp after the inflated screen name, aligns with the parent's top
        // and ends before the edited label. It links to R.id.inflatedScreenName by id, not through
        // txtScreenName.
        txtConstraint.startToEnd = R.id.inflatedScreenName
        txtConstraint.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        txtConstraint.endToStart = editedLabelId
        txtConstraint.marginStart = DisplayUtils.dip2px(context, 3f)

    }
}
