// Stand-in for androidx.compose.ui.layout's Measurable (Compose UI, an AAR): a child that, measured
// under constraints, gives the Placeable to place.
package androidx.compose.ui.layout

import androidx.compose.ui.unit.Constraints

fun interface Measurable {
    fun measure(constraints: Constraints): Placeable
}
