/*
 * M is fixed at construction, while S is a public field this class never sets itself.
 */
package app.pex

import android.view.ViewTreeObserver

/**
 * A menu popup anchored to a view: it follows the anchor's layout through M, registered on the
 * view tree observer S (null until shown), and lets go of it when the anchor is detached.
 */
open class D_2(@JvmField val M: ViewTreeObserver.OnGlobalLayoutListener) {
    @JvmField
    var S: ViewTreeObserver? = null
}
