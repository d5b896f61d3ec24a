package dispatch

import androidx.compose.ui.layout.Placeable

/** Places [placeable] when a layout places its children; [kind] 8 places it at the layout's origin. */
class PlacementLambda(val placeable: Placeable, val kind: Int) : () -> Unit {
    private val scope = object : Placeable.PlacementScope() {}

    override fun invoke() {
        when (kind) {
            8 -> Placeable.PlacementScope.f(scope, placeable, 0, 0)
            else -> throw IllegalArgumentException("Unknown placement $kind")
        }
    }
}
