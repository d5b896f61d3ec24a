package effect

import android.graphics.RectF

/** A visual effect laid over a frame of the given size. */
interface Effect {
    /** Fits the effect to a [width] by [height] frame at [scale] and [alpha], within [rect]. */
    fun transform(width: Float, height: Float, scale: Float, alpha: Float, rect: RectF?)
}
