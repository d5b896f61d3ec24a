/*
 * Builds the image viewer's views in code on a black FrameLayout. The order of addView is the
 * drawing order: the pager lies at the bottom and the transition image fills the frame above it.
 * The shade and the toolbar are added last, so they draw on top; both are as tall as their content
 * and sit at the top edge, where a FrameLayout places children by default. The shared-element
 * transition pairs the transition image by its transition name.
 */
package com.zoho.livechat.android.modules.messages.ui.activities

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import com.zoho.livechat.android.ui.ImagePager

/**
 * The image viewer's views: the pager of images, the image that the shared-element transition
 * moves in, the shade behind the toolbar and the toolbar.
 */
class ImageViewerBinding(context: Context) {
    val root = FrameLayout(context)
    val imagePager = ImagePager(context)
    val transitionImage = AppCompatImageView(context).apply { transitionName = "chatImageTransition" }
    val overlay = View(context).apply { setBackgroundColor(0x66000000) }
    val toolbar = Toolbar(context).apply { setBackgroundColor(Color.TRANSPARENT) }

    init {
        root.setBackgroundColor(Color.BLACK)
        root.addView(imagePager, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        root.addView(transitionImage, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        root.addView(overlay, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        root.addView(toolbar, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }
}
