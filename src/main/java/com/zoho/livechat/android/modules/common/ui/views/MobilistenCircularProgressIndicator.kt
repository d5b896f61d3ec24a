package com.zoho.livechat.android.modules.common.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.progressindicator.CircularProgressIndicator

/** The widget's circular progress indicator. */
open class MobilistenCircularProgressIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CircularProgressIndicator(context, attrs)
