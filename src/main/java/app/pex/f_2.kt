/*
 * Mirrors D_2, with b0 in place of S: M is fixed at construction, and b0 is a public field never
 * set here.
 */
package app.pex

import android.view.ViewTreeObserver

/**
 * A cascading menu popup anchored to a view: it follows the anchor's layout through M,
 * registered on the view tree observer b0 (null until shown), and lets go of it when the anchor is
 * detached.
 */
open class f_2(@JvmField val M: ViewTreeObserver.OnGlobalLayoutListener) {
    @JvmField
    var b0: ViewTreeObserver? = null
}
