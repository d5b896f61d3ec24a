// Stand-in for androidx.core.view.b0_2, a shrunk class of AndroidX core's view helpers: p gives a
// view parent's own parent, for walking up the view tree.
package androidx.core.view

import android.view.ViewParent

object b0_2 {
    @JvmField
    val p: (ViewParent) -> ViewParent? = { it.parent }
}
