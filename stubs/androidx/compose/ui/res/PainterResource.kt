// Stand-in for androidx.compose.ui.res.painterResource (Compose UI, an AAR): a painter of a drawable
// resource, loaded through the composition's LocalContext; its size is the drawable's own.
package androidx.compose.ui.res

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext

class DrawablePainter(val id: Int, val drawable: Drawable) : Painter() {
    /**
     * Packs whole-pixel ints; Compose's Size packs the bits of two floats.
     */
    override val intrinsicSize: Long
        get() = (drawable.intrinsicWidth.toLong() shl 32) or (drawable.intrinsicHeight.toLong() and 0xffffffffL)
}

@Composable
fun painterResource(id: Int): Painter = DrawablePainter(id, LocalContext.current.getDrawable(id)!!)
