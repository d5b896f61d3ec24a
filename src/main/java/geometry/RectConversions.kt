package geometry

import android.graphics.Rect
import android.graphics.RectF

/** Conversions between rectangle types. */
object RectConversions {
    /** The smallest whole-pixel rectangle holding [rect]. */
    @JvmStatic
    fun roundOut(rect: RectF): Rect = Rect().also { rect.roundOut(it) }
}
