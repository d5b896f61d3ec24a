/*
 * Places the target placeable at offset (0, 0) through a PlacementScope helper chosen by
 * caseIndex.
 */
package app.effects

import androidx.compose.ui.layout.Placeable

/**
 * Static placeables simply need to be placed at the origin
 */
class PlacementBlock(private val target: R1.e0_2, private val caseIndex: Int) :
    (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(scope: Placeable.PlacementScope) {
        // Cases 0, 2, 4, 8, 9 and any unknown index use f; case 1 uses j; cases 3, 5, 6 and 7 use
        // i. No case uses a nonzero offset.
        when (caseIndex) {
            0 -> Placeable.PlacementScope.f(scope, target, 0, 0)
            1 -> Placeable.PlacementScope.j(scope, target, 0, 0)
            2 -> Placeable.PlacementScope.f(scope, target, 0, 0)
            3 -> Placeable.PlacementScope.i(scope, target, 0, 0)
            4 -> Placeable.PlacementScope.f(scope, target, 0, 0)
            5 -> Placeable.PlacementScope.i(scope, target, 0, 0)
            6 -> Placeable.PlacementScope.i(scope, target, 0, 0)
            7 -> Placeable.PlacementScope.i(scope, target, 0, 0)
            8 -> Placeable.PlacementScope.f(scope, target, 0, 0)
            9 -> Placeable.PlacementScope.f(scope, target, 0, 0)
            else -> Placeable.PlacementScope.f(scope, target, 0, 0)
        }
    }
}
