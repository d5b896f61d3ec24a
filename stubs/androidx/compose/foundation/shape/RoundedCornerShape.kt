// Stand-in for androidx.compose.foundation.shape's RoundedCornerShape (Compose foundation, an AAR):
// a rectangle whose corners are rounded by one radius.
package androidx.compose.foundation.shape

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * One radius only; Compose's takes each corner.
 */
data class RoundedCornerShape(val size: Dp) : Shape
