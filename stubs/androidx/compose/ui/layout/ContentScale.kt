// Stand-in for Compose UI's ContentScale and a measuring Layout (androidx.compose.ui.layout, an AAR
// no registry here serves): how content is scaled into its bounds, and a layout whose policy sizes
// it from the constraints it is given (here the layout is measured once, under Constraints()).
package androidx.compose.ui.layout

import androidx.compose.foundation.layout.Emission
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints

/** How content is scaled into bounds; [name] tells the kinds apart. */
class ContentScale private constructor(val name: String) {
    override fun toString() = name

    companion object {
        val Fit = ContentScale("Fit")
        val Crop = ContentScale("Crop")
        val FillBounds = ContentScale("FillBounds")
        val Inside = ContentScale("Inside")
        val None = ContentScale("None")
    }
}

class MeasureResult(val width: Int, val height: Int)

interface MeasureScope {
    /** True in a lookahead pass (sizes measured ahead of an animation), false here unless an implementation says so. */
    val isLookingAhead: Boolean get() = false

    /** The measured size; the block places the children in a placement scope. */
    fun layout(width: Int, height: Int, placementBlock: Placeable.PlacementScope.() -> Unit): MeasureResult {
        // The placement block runs at once here, while Compose keeps it and runs it in the later
        // placement pass.
        placementBlock(object : Placeable.PlacementScope() {})
        return MeasureResult(width, height)
    }
}

fun interface ConstraintsMeasurePolicy {
    fun MeasureScope.measure(measurables: List<Any>, constraints: Constraints): MeasureResult
}

private object Scope : MeasureScope

fun Layout(modifier: Modifier = Modifier, measurePolicy: ConstraintsMeasurePolicy) {
    val result = with(measurePolicy) { Scope.measure(emptyList(), Constraints()) }
    Emission.emit("Layout", modifier, listOf(result)) {}
}
