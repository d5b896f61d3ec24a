/*
 * Any view holder that can hand out the top view of its tree.
 */
package binding

import android.view.View

/** Holds a view tree; [getRoot] gives its top view. */
interface RootViewHolder {
    fun getRoot(): View
}
