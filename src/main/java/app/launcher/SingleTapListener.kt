/*
 * Gesture listener that reports every single tap-up as handled; all other gestures keep the base
 * class defaults.
 */
package app.launcher

import android.view.GestureDetector
import android.view.MotionEvent

internal class SingleTapListener : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(event: MotionEvent): Boolean = true
}
