package com.zoho.livechat.android.modules.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The widget's floating button, which opens into a chat button and a call button. */
open class MobilistenToggleFAB @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Whether the chat and call buttons are shown. */
    var isExpanded = false

    /**
     * Closes the button back into one: animated (200 ms) or at once; [onClosed] runs once it is
     * closed.
     */
    fun V(onClosed: (() -> Unit)?, animate: Boolean) {
        isExpanded = false
        if (animate) {
            animate().rotation(0f).setDuration(200L).withEndAction { onClosed?.invoke() }.start()
        } else {
            rotation = 0f
            onClosed?.invoke()
        }
    }
}
