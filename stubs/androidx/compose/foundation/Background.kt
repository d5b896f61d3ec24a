// Stand-in for androidx.compose.foundation's background modifier (Compose foundation, an AAR): it
// records the colour and shape it is given.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

data class Background(val color: Color, val shape: Shape)

fun Modifier.background(color: Color, shape: Shape = RectangleShape): Modifier = then(Background(color, shape))
