// Stand-in for Compose UI's clipToBounds and paint modifiers (androidx.compose.ui.draw, an AAR no
// registry here serves): nothing is drawn here; each records itself on the modifier chain.
package androidx.compose.ui.draw

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

object ClipToBounds

data class Paint(
    val painter: Painter,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilter?,
)

fun Modifier.clipToBounds(): Modifier = then(ClipToBounds)

/**
 * sizeToIntrinsics is dropped here, while Compose's paint uses it to size the node to the
 * painter's intrinsic size.
 */
fun Modifier.paint(
    painter: Painter,
    sizeToIntrinsics: Boolean = true,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Inside,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
): Modifier = then(Paint(painter, alignment, contentScale, alpha, colorFilter))
