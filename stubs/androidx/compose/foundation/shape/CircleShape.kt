// Stand-in for androidx.compose.foundation.shape.CircleShape (Compose foundation, an AAR).
package androidx.compose.foundation.shape

import androidx.compose.ui.graphics.Shape

/**
 * Compose's CircleShape is a RoundedCornerShape value.
 */
object CircleShape : Shape
