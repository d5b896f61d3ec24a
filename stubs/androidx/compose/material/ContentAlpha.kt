// Stand-in for androidx.compose.material's ContentAlpha, LocalContentAlpha and LocalContentColor
// (Compose Material, an AAR): the alpha of disabled content and the colour and alpha content gets.
package androidx.compose.material

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.graphics.Color

object ContentAlpha {
    val disabled: Float get() = 0.38f
}

val LocalContentAlpha = CompositionLocal { 1f }

val LocalContentColor = CompositionLocal { Color.Black }
