/*
 * Covers three small lambda classes: placement blocks, thunks and placement-scope lambdas. Each is
 * called directly on hand-built arguments, with no layout pass.
 */
package app.image

import app.effects.PlacementBlock
import app.json.Node
import app.json.NodeWrapper
import androidx.compose.ui.layout.Placeable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ImageLambdasTest {
    private val scope = object : Placeable.PlacementScope() {}

    @Test
    fun everyPlacementCasePutsTheTargetAtTheOrigin() {
        for (case in 0..10) {
            val target = object : R1.e0_2() {}
            // The target is placed at (5, 5) first, so an origin result shows that each case moved
            // it.
            Placeable.PlacementScope.f(scope, target, 5, 5)
            PlacementBlock(target, case)(scope)
            assertEquals(0, target.placedX)
            assertEquals(0, target.placedY)
        }
    }

    @Test
    fun thunksUnwrapOneLevelExceptType0() {
        val inner = object : Node {}
        val wrapper = NodeWrapper(inner)
        // Type 0 returns the wrapper unchanged, type 1 unwraps one NodeWrapper level, and type 1
        // passes a value that is not wrapped through as it is.
        assertSame(wrapper, ThunkFunction({ wrapper }, 0)())
        assertSame(inner, ThunkFunction({ wrapper }, 1)())
        assertSame(inner, ThunkFunction({ inner }, 1)())
    }

    @Test
    fun placementLambdasIgnoreOrPassOnTheirArgument() {
        val state = object : ImageState {}
        assertSame(Unit, PlacementScopeLambda.NO_OP(scope))
        assertSame(state, PlacementScopeLambda.IDENTITY(state))
    }
}
