/*
 * Each instance routes one value into the holder that androidx.compose.ui.viewinterop.a_2.c
 * returns for a layout node, so callers pass the node first and the value second. The seven
 * companion instances cover kinds 0 to 6, and any higher kind behaves like the layout-direction
 * setter.
 */
package app.viewinterop

import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.LifecycleOwner
import n5.e_2

/**
 * Applies one property of the view holder attached to a layout node; [kind] selects which.
 */
class AndroidViewUpdater(private val kind: Int) : Function2<Any, Any, Unit> {
    /**
     * Every branch casts p1 to LayoutNode and p2 to the type its setter takes; an argument of the
     * wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            0 -> androidx.compose.ui.viewinterop.a_2.c(p1 as LayoutNode)
                .setUpdateBlock(p2 as Function1<View, Unit>)

            1 -> androidx.compose.ui.viewinterop.a_2.c(p1 as LayoutNode)
                .setReleaseBlock(p2 as Function1<View, Unit>)

            2 -> androidx.compose.ui.viewinterop.a_2.c(p1 as LayoutNode)
                .setModifier(p2 as Modifier)

            3 -> androidx.compose.ui.viewinterop.a_2.c(p1 as LayoutNode)
                .setDensity(p2 as Density)

            4 -> androidx.compose.ui.viewinterop.a_2.c(p1 as LayoutNode)
                .setLifecycleOwner(p2 as LifecycleOwner)

            5 -> androidx.compose.ui.viewinterop.a_2.c(p1 as LayoutNode)
                .setSavedStateRegistryOwner(p2 as e_2)

            else -> androidx.compose.ui.viewinterop.a_2.c(p1 as LayoutNode).layoutDirection =
                when ((p2 as LayoutDirection).ordinal) {
                    // LayoutDirection ordinal 0 becomes View.LAYOUT_DIRECTION_LTR and 1 becomes
                    // RTL; any other ordinal reaches the mi.p(0) throw.
                    0 -> View.LAYOUT_DIRECTION_LTR
                    1 -> View.LAYOUT_DIRECTION_RTL
                    else -> throw mi.p(0)
                }
        }
    }

    /**
     * Shared singletons, each named after the kind it passes to the constructor.
     */
    companion object {
        val SET_UPDATE_BLOCK = AndroidViewUpdater(0)
        val SET_RELEASE_BLOCK = AndroidViewUpdater(1)
        val SET_MODIFIER = AndroidViewUpdater(2)
        val SET_DENSITY = AndroidViewUpdater(3)
        val SET_LIFECYCLE_OWNER = AndroidViewUpdater(4)
        val SET_SAVED_STATE_OWNER = AndroidViewUpdater(5)
        val SET_LAYOUT_DIRECTION = AndroidViewUpdater(6)
    }
}
