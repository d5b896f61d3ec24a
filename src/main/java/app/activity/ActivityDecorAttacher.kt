/*
 * Applies the activity's theme through applyTheme, then sets a HandlerWrapper built from this
 * selector and activity as the decor view's hierarchy-change listener, so child additions and
 * removals reach it.
 */
package app.activity

import audience.CompoundAudienceSelector

import android.app.Activity
import android.util.TypedValue
import android.view.ViewGroup

class ActivityDecorAttacher(activity: Activity) : CompoundAudienceSelector(activity) {

    val hierarchyListener = HandlerWrapper(this, activity)

    override fun attachToDecor() {
        val activity = this.activity as Activity
        val theme = activity.theme
        applyTheme(theme, TypedValue())
        val decorView = activity.window.decorView
        (decorView as ViewGroup).setOnHierarchyChangeListener(hierarchyListener)
    }
}
