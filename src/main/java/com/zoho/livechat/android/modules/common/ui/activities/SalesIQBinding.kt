/*
 * Builds the home screen's view tree in code rather than from a layout. A CoordinatorLayout root
 * holds, in drawing order, the content container, the chat container, the shade and the floating
 * button, so each later child draws over the earlier ones. pager, toolbar and tabLayout are
 * created here but not attached; the screen's two-page layout adds them itself.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB

/**
 * The widget home screen's views: the root, over which banners are laid, the container of the
 * conversations, the floating button, the shade laid behind it while it is open, and the container
 * a chat being set up is shown in (the last two hidden until needed).
 */
class SalesIQBinding(context: Context) {
    val rootView = CoordinatorLayout(context)
    /**
     * The screen saves and restores this generated id, and fragments are placed by it.
     */
    val container = FrameLayout(context).apply { id = View.generateViewId() }
    val root: View get() = rootView
    val fab = MobilistenToggleFAB(context)
    /**
     * Starts GONE, so the content below shows until a chat is set up.
     */
    val chatContainer = FrameLayout(context).apply { visibility = View.GONE }
    val scrimView = View(context).apply {
        // ARGB with alpha 0x66 over black gives a translucent dark shade.
        setBackgroundColor(0x66000000)
        visibility = View.GONE
    }
    /**
     * Another name for fab; both return the same view.
     */
    val siqFabContainer: MobilistenToggleFAB get() = fab

    init {
        rootView.addView(container, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        rootView.addView(chatContainer, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        rootView.addView(scrimView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // Only the button keeps its own size, anchored at the bottom end. The other three children
        // fill the root.
        rootView.addView(fab, CoordinatorLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { gravity = Gravity.BOTTOM or Gravity.END })
    }

    /** The pager of the side-by-side layout (conversations and articles as pages). */
    val pager = com.zoho.livechat.android.ui.customviews.CustomViewPager(context)

    /** The pager ([pager]). */
    val viewPager: com.zoho.livechat.android.ui.customviews.CustomViewPager get() = pager

    /** The bar over the side-by-side layout's tabs: the screen's action bar, holding its search item. */
    val toolbar = androidx.appcompat.widget.Toolbar(context)

    /** The tabs of the side-by-side layout's pages (hidden while the search is open). */
    val tabLayout = com.google.android.material.tabs.TabLayout(context)
}
