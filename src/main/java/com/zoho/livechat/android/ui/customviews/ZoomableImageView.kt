/*
 * Image view that zooms by scaling the whole view. p creates a pinch detector, and while e1 is on
 * every touch goes to that detector. The scale is clamped to the range 1 to 4 and kept equal on
 * both axes; resetZoom puts it back to 1.
 */
package com.zoho.livechat.android.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The chat's image view that a preview or a failed load clears through setImageDrawable. */
open class ZoomableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
{
    /** Pinching zooms the image (set for a preview). */
    var e1 = false

    /** The pager's name for e1: whether pinching zooms the image. */
    var zoomEnabled: Boolean
        get() = e1
        set(value) {
            e1 = value
        }

    /** Shows the image at its own size again. */
    fun resetZoom() {
        scaleX = 1f
        scaleY = 1f
    }

    private var scaleDetector: android.view.ScaleGestureDetector? = null

    /** Makes the view answer pinches while e1 is set: the image is scaled between its own size and 4 times it. */
    fun p(context: Context) {
        scaleDetector = android.view.ScaleGestureDetector(context, object : android.view.ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: android.view.ScaleGestureDetector): Boolean {
                // Multiplies the current scale by the pinch factor, then clamps: at 3.5, a factor
                // of 1.5 gives 5.25, which is clamped to 4.
                val scale = (scaleX * detector.scaleFactor).coerceIn(1f, 4f)
                scaleX = scale
                scaleY = scale
                return true
            }
        })
    }

    override fun onTouchEvent(event: android.view.MotionEvent): Boolean {
        val detector = scaleDetector
        // Until p has been called there is no detector, so touches fall through to normal handling
        // even with e1 on. Returning true claims the gesture, so clicks do not run.
        if (e1 && detector != null) {
            detector.onTouchEvent(event)
            return true
        }
        return super.onTouchEvent(event)
    }
}
