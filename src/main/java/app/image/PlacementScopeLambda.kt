/*
 * Single-argument function object whose behaviour is fixed by a mode, with two shared instances in
 * the companion.
 */
package app.image

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda

internal class PlacementScopeLambda(arity: Int, private val mode: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * Mode 0 returns Unit after casting its argument; any other mode returns the argument cast to
     * ImageState, throwing on another type.
     */
    override fun invoke(item: Any?): Any? {
        when(mode) {
            0 -> {
                val measureResult = item as Placeable.PlacementScope
            }
            else -> {
                return item as ImageState
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        val NO_OP = PlacementScopeLambda(1, 0)
        @JvmField
        val IDENTITY = PlacementScopeLambda(1, 1)
    }
}
