/*
 * Static helpers that give a view a brand-new GradientDrawable on each call, so no two views share
 * a drawable's state. show and hide hand off to viewutils.ViewUtils.
 */
package formatting

import android.graphics.drawable.GradientDrawable
import android.view.View

/** Backgrounds of the chat's message bubbles and cards. */
object ViewUtil {
    /**
     * A bubble of the colour behind the view: with the eight corner radii (px, two per corner)
     * when given, else square; outlined in strokeColor when one is given.
     */
    @JvmStatic
    fun setBubbleBackground(view: View, corners: FloatArray?, strokeColor: Int?, color: Int) {
        val drawable = GradientDrawable()
        drawable.setColor(color)
        if (corners != null) drawable.cornerRadii = corners
        // The stroke is the screen density rounded, but never below 1 px: a density of 1.5 gives 2
        // px and 2.625 gives 3 px. The colour fill is set before the stroke, which is drawn over
        // it.
        if (strokeColor != null) drawable.setStroke(Math.max(1, Math.round(view.resources.displayMetrics.density)), strokeColor)
        view.background = drawable
    }

    /** A card of the colour behind the view, its corners rounded by the radius (px), or by the corners given. */
    @JvmStatic
    fun applyCardBackground(view: View, corners: FloatArray?, radius: Int, color: Int) {
        val drawable = GradientDrawable()
        drawable.setColor(color)
        // An explicit corners array wins over radius; radius rounds all four corners equally, and
        // a radius of 0 leaves the card square.
        if (corners != null) drawable.cornerRadii = corners else drawable.cornerRadius = radius.toFloat()
        view.background = drawable
    }

    /** Takes away the card styling a recycled row may carry: no background, no padding. */
    @JvmStatic
    fun resetStyle(view: View?) {
        // A null view is ignored, so callers may pass a row's optional child as it is.
        if (view == null) return
        view.background = null
        view.setPadding(0, 0, 0, 0)
    }

    /** Hides the view (gone). */
    @JvmStatic
    fun hide(view: View) = viewutils.ViewUtils.hide(view)

    /** Shows the view. */
    @JvmStatic
    fun show(view: View) = viewutils.ViewUtils.show(view)
}
