package com.zoho.livechat.android.modules.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The widget's floating button, which opens into a chat button and a call button. */
open class MobilistenToggleFAB @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
