/*
 * Keeps an embedded Android view in step with its composition slot: placement moves it by
 * translation, layout sets its bounds.
 */
package viewinterop

import android.view.View

/**
 * Holds an Android [view] placed in a composition. Its position can be worked out once it has
 * been laid out ([canCalculatePosition]); [positionX]/[positionY] are where it was last placed.
 */
class InteropViewHolder(val view: View) {
    /**
     * Set by either callback and never cleared; outside code can only read it.
     */
    var canCalculatePosition: Boolean = false
        private set
    var positionX: Int = 0
        private set
    var positionY: Int = 0
        private set

    /** The holder was placed at ([x], [y]): from now on its position is known. */
    fun onPositioned(x: Int, y: Int) {
        positionX = x
        positionY = y
        canCalculatePosition = true
        view.translationX = x.toFloat()
        view.translationY = y.toFloat()
    }

    /** The holder's layout was laid out at [width] x [height]: the view is given that size. */
    fun onLaidOut(width: Int, height: Int) {
        canCalculatePosition = true
        // Bounds start at the last position, so laying out before any placement puts the view at
        // 0,0.
        view.layout(positionX, positionY, positionX + width, positionY + height)
    }
}
