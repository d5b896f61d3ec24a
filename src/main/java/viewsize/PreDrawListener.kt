/*
 * Adapts a lambda to the view tree's pre-draw callback, passing its result straight through.
 */
package viewsize

import android.view.ViewTreeObserver

/** Runs [onDraw] before the next draw; the draw goes ahead when it returns true. */
class PreDrawListener(private val onDraw: () -> Boolean) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean = onDraw()
}
