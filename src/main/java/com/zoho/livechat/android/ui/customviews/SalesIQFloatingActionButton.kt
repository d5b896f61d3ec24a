/*
 * Round button that, once setCustomSize gets a positive pixel size, measures as exactly that
 * square and ignores the parent's measure specs. A size of 0 or less brings back normal measuring.
 */
package com.zoho.livechat.android.ui.customviews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** The launcher's round button; its size can be set in pixels, overriding its measured size. */
open class SalesIQFloatingActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FloatingActionButton(context, attrs) {

    /** The size set in pixels, or 0 to measure as usual. */
    var customSize = 0
        private set

    fun setCustomSize(size: Int) {
        // An unchanged size is skipped to avoid a needless layout pass; a changed size asks for a
        // new measure.
        if (customSize != size) {
            customSize = size
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (customSize > 0) {
            setMeasuredDimension(customSize, customSize)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
