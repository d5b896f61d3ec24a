// Stand-in for androidx.compose.foundation.layout.c, the shrunk name of Compose foundation's
// box-with-constraints scope (an AAR): the constraints content is measured under and the density;
// d and c give the most width and height in pixels.
package androidx.compose.foundation.layout

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

open class c(override val constraints: Constraints, val density: Density) : BoxWithConstraintsScope {
    fun d(): Float = constraints.maxWidth.toFloat()

    fun c(): Float = constraints.maxHeight.toFloat()
}
