package dispatch

import androidx.compose.ui.layout.Placeable

/** Places [placeable] in a layout's placement scope; [kind] 8 places it at the layout's origin. */
class PlacementLambda(val placeable: Placeable, val kind: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        when (kind) {
            8 -> Placeable.PlacementScope.f(scope, placeable, 0, 0)
            else -> throw IllegalArgumentException("Unknown placement $kind")
        }
    }
}
