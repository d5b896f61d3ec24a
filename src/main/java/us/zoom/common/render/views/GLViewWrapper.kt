/*
 * Pairs a view with its surface size, which only this module can set.
 */
package us.zoom.common.render.views

import android.view.View

/** The view a render view's GL surface is on, and that surface's size. */
class GLViewWrapper(val view: View) {
    var surfaceWidth: Int = 0
        internal set
    var surfaceHeight: Int = 0
        internal set
}
