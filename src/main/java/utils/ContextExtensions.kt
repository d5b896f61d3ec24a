/*
 * Reads the link colour attribute from the context's theme.
 */
package utils

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

/** The colour the context's theme gives links; black when the theme names none. */
fun Context.getLinkColor(): Int {
    val value = TypedValue()
    if (!theme.resolveAttribute(android.R.attr.textColorLink, value, true)) return Color.BLACK
    // A nonzero resource id names a colour state list, whose default colour is used; otherwise
    // data is the colour itself.
    return if (value.resourceId != 0) getColorStateList(value.resourceId).defaultColor else value.data
}
