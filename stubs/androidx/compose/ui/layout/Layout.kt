// Stand-in for androidx.compose.ui.layout's Layout and MeasurePolicy (Compose UI, an AAR): a layout
// emits its content with the policy that sizes it; a policy gives the size (width, height) of a
// layout from the sizes of its children.
package androidx.compose.ui.layout

import androidx.compose.foundation.layout.Emission
import androidx.compose.ui.Modifier

fun interface MeasurePolicy {
    fun measure(childSizes: List<IntArray>): IntArray
}

fun Layout(content: () -> Unit, modifier: Modifier = Modifier, measurePolicy: MeasurePolicy) =
    Emission.emit("Layout", modifier, listOf(measurePolicy)) { content() }
