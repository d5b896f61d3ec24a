// Stand-in for androidx.compose.foundation's BorderStroke and border modifier (Compose foundation, an
// AAR): the modifier records the stroke (width and colour) and the shape it is drawn in.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

data class BorderStroke(val width: Dp, val color: Color)

data class Border(val border: BorderStroke, val shape: Shape)

/**
 * shape has no default here. Compose's border defaults it to RectangleShape.
 */
fun Modifier.border(border: BorderStroke, shape: Shape): Modifier = then(Border(border, shape))
