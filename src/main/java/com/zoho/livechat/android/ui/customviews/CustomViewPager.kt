/*
 * Pager whose swiping can be turned off. While swipeEnabled is false, both touch hooks return
 * false, so the pager neither steals touches from its children nor pages.
 */
package com.zoho.livechat.android.ui.customviews

import android.content.Context
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** The widget's pager; [swipeEnabled] says whether the visitor may swipe between pages. */
class CustomViewPager(context: Context) : ViewPager(context) {
    var swipeEnabled = true

    /** Lets the visitor swipe between pages or not ([swipeEnabled]). */
    fun setPagingEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    /**
     * The && skips super while swiping is off, so the pager's drag tracking never sees the event.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = swipeEnabled && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent) = swipeEnabled && super.onTouchEvent(ev)
}
