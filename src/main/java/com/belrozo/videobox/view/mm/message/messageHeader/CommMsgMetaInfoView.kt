package com.belrozo.videobox.view.mm.message.messageHeader

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.belrozo.videobox.view.ZMSimpleEmojiTextView
import us.zoom.proguard.MMMessageDataPresenter
import us.zoom.proguard.MessageDataHelper
import us.zoom.proguard.OnMsgInfoViewUpdatedListener
import us.zoom.videomeetings.R

/**
 * 将原有的消息 title 转为 meta 信息 View
 * **/
@SuppressLint("ViewConstructor")
abstract class CommMsgMetaInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AbsMessageTitlebar(context, attrs, mode = MODE_ALTERNATE) {

    /**
     * The same presenter instance backs both dataHelper and the updated-listener setter, so a
     * listener set here sees updates driven by the data helper.
     */
    private val titlebarHelper: MMMessageDataPresenter = MMMessageDataPresenter(this)
    override val dataHelper: MessageDataHelper = titlebarHelper

    override fun getLayoutResource(): Int {
        return R.layout.zm_message_titlebar_sender
    }

    /**
     * Returning null means this view creates no screen-name view of its own.
     */
    override fun createScreenNameView(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int): ZMSimpleEmojiTextView? {
        return null
    }

    fun setOnTitlebarUpdatedListener(onMsgInfoViewUpdatedListener: OnMsgInfoViewUpdatedListener) {
        titlebarHelper.setOnMsgInfoViewUpdatedListener(onMsgInfoViewUpdatedListener)
    }
}
