/*
 * Rect holds integer pixels while the result is a RectF, so converted edges may be fractional.
 */
package density

import android.graphics.Rect
import android.graphics.RectF

/** A scope that knows the screen's density: [convertRect] gives a rectangle in pixels in density-independent units. */
interface DensityScope {
    fun convertRect(rect: Rect): RectF
}
