/*
 * A lambda can serve as the filter; true means the activity passes.
 */
package app.preferences2

import android.app.Activity

/** Which activities a lifecycle listener hears about. */
fun interface ActivityFilter {
    fun apply(activity: Activity): Boolean
}
