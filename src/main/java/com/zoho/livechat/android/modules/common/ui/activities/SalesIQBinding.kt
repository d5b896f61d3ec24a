package com.zoho.livechat.android.modules.common.ui.activities

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * The widget home screen's views: the root, over which banners are laid, and the container of the
 * conversations.
 */
class SalesIQBinding(context: Context) {
    val rootView = CoordinatorLayout(context)
    val container = FrameLayout(context).apply { id = View.generateViewId() }
    val root: View get() = rootView

    init {
        rootView.addView(container, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }
}
