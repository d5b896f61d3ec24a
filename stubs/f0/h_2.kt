// Stand-in for f0.h_2, an obfuscated file of Compose foundation's shapes (an AAR; not published under
// this name): c makes a rectangle with every corner rounded by the given radius.
package f0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object h_2 {
    @JvmStatic
    fun c(radius: Dp): RoundedCornerShape = RoundedCornerShape(radius)
}
