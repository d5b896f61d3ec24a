/*
 * Converts an Android Rect into a Size of its width and height.
 */
package geometry

import android.graphics.Rect
import android.util.Size

object RectUtil {
    @JvmStatic
    fun toSize(rect: Rect): Size = Size(rect.width(), rect.height())
}
