/*
 * Finds a view by id anywhere below a root, without ever matching the root itself.
 */
package app.viewbinding

import android.view.View
import android.view.ViewGroup

/** Lookups of a binding's views. */
object CacheFactory {
    /**
     * The view with the id among the children of the root (at any depth), not the root itself;
     * null when there is none or the root has no children.
     */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? {
        // A plain View has no children, so it gives null even when its own id matches.
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            // Each child searches itself and its subtree, so the first child in order that holds a
            // match wins.
            val found = rootView.getChildAt(i).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }
}
