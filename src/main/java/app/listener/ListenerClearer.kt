/*
 * When invoked, kind 0 sets the view's gesture listener to null, and any other kind sets its
 * scroll listener to null.
 */
package app.listener

import app.banner.GestureScrollView

class ListenerClearer(val target: GestureScrollView, val kind: Int) : () -> Unit {

    override fun invoke() = when (kind) {
        GESTURE -> target.setGestureListener(null)
        else -> target.setScrollListener(null)
    }

    private companion object {
        const val GESTURE = 0
    }
}
