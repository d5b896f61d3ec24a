/*
 * A static helper so Java callers can set a toolbar's subtitle in one call.
 */
package viewutils

import androidx.appcompat.widget.Toolbar

object ToolbarUtils {
    /** Shows subtitle under the toolbar's title. */
    @JvmStatic
    fun setSubtitle(toolbar: Toolbar, subtitle: CharSequence) {
        toolbar.subtitle = subtitle
    }
}
