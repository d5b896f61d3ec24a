// Stand-in for androidx.compose.ui.layout's Layout and MeasurePolicy (Compose UI, an AAR): a layout
// emits its content with the policy that sizes it; a policy gives the size (width, height) of a
// layout from the sizes of its children, or, in Compose's own form, measures its children under
// constraints and places them. Each form is answered through the other where a policy gives one.
package androidx.compose.ui.layout

import androidx.compose.foundation.layout.Emission
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints

interface MeasurePolicy {
    /** The layout's size from its children's sizes: children of those sizes, measured in Compose's form. */
    fun measure(childSizes: List<IntArray>): IntArray {
        val children = childSizes.map { size ->
            Measurable { c -> SizedPlaceable(minOf(size[0], c.maxWidth), minOf(size[1], c.maxHeight)) }
        }
        val result = with(this) { object : MeasureScope {}.measure(children, Constraints()) }
        return intArrayOf(result.width, result.height)
    }

    /** Compose's form: each child measured under [constraints], placed at the origin, sized by the other form. */
    fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val placeables = measurables.map { it.measure(constraints) }
        val size = measure(placeables.map { intArrayOf(it.width, it.height) })
        return layout(size[0], size[1]) { placeables.forEach { place(it, 0, 0) } }
    }
}

/** A policy given by its size form. */
fun MeasurePolicy(measure: (List<IntArray>) -> IntArray): MeasurePolicy = object : MeasurePolicy {
    override fun measure(childSizes: List<IntArray>): IntArray = measure(childSizes)
}

private class SizedPlaceable(width: Int, height: Int) : Placeable() {
    init {
        setMeasuredSize(width, height)
    }
}

/**
 * The policy is recorded, not run, while Compose measures the content with it in each layout pass.
 */
fun Layout(content: () -> Unit, modifier: Modifier = Modifier, measurePolicy: MeasurePolicy) =
    Emission.emit("Layout", modifier, listOf(measurePolicy)) { content() }
