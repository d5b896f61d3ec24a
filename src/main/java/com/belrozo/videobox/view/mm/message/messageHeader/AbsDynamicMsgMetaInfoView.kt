package com.belrozo.videobox.view.mm.message.messageHeader

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.LayoutRes
import us.zoom.proguard.MMMessageDataPresenter
import us.zoom.proguard.MessageDataHelper
import us.zoom.proguard.OnMsgInfoViewUpdatedListener

abstract class AbsDynamicMsgMetaInfoView : AbsMessageTitlebar {

    override val dataHelper: MessageDataHelper = MMMessageDataPresenter(this)

    constructor(context: Context, attrs: AttributeSet? = null, mode: Int) : super(
        context,
        attrs,
        mode = mode
    )

    @LayoutRes
    override fun getLayoutResource(): Int {
        return 0
    }

    open fun setOnTitlebarUpdatedListener(onMsgInfoViewUpdatedListener: OnMsgInfoViewUpdatedListener) {
        (dataHelper as? MMMessageDataPresenter)?.setOnMsgInfoViewUpdatedListener(onMsgInfoViewUpdatedListener)
    }
}
