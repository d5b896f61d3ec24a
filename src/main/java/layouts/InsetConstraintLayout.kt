/*
 * Carries only state, with no inset logic of its own: two public int-keyed tables, where the
 * SparseBooleanArray gives false and the SparseArray gives null for keys never set.
 */
package layouts

import android.content.Context
import android.util.SparseArray
import android.util.SparseBooleanArray
import androidx.constraintlayout.widget.ConstraintLayout
import dimensions.Margins

/**
 * A constraint layout that keeps its children clear of the window's insets: children marked in
 * [fullInsetChildren] get the insets as they are, the others have them added to the margins kept
 * in [childMargins].
 */
class InsetConstraintLayout(context: Context) : ConstraintLayout(context) {
    @JvmField
    val fullInsetChildren = SparseBooleanArray()

    @JvmField
    val childMargins = SparseArray<Margins>()
}
