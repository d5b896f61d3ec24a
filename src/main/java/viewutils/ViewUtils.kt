/*
 * Static helpers that switch a view between visible and gone; gone also frees its space.
 */
package viewutils

import android.view.View

object ViewUtils {
    /** Takes view out of the layout. */
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Shows view. */
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}
