package com.belrozo.videobox.view.mm.message.messageHeader

import android.content.Context
import android.util.AttributeSet
import android.view.View

abstract class AddonMsgMetaInfoView : AbsDynamicMsgMetaInfoView {

    constructor(context: Context, attrs: AttributeSet? = null) : super(
        context,
        attrs,
        MODE_STANDARD
    )

    override fun getDynamicViewChildren(): List<View> {
        return mutableListOf<View>().apply {
            createScreenNameTextView()?.let { add(it) }
        }
    }
}
