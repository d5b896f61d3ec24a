/*
 * Gives Android the outline that shadows and clipping follow for views using this provider.
 */
package ui.shape

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Outlines a view as its bounds with corners rounded by radius (in pixels). */
class RoundedOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // The outline is in the view's own coordinates, from 0,0 to its current size. A radius of
        // 0 gives square corners.
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
