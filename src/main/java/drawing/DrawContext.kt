/*
 * Pairs a Canvas with a size packed from its pixel width and height once, at construction; size is
 * a var and does not follow the canvas later. drawPath builds a new anti-aliased Paint on every
 * call, lets the brush set it up, then picks fill or stroke.
 */
package drawing

import android.graphics.Canvas
import android.graphics.Paint
import app.helpers.ListenerBinder
import app.ui.PathLike
import app.ui.PathShape

/**
 * Where a drawing goes: an android.graphics.Canvas, and the size of the area drawn in (width's
 * float bits in the high 32 bits, height's in the low) that transform insets.
 */
class DrawContext(val canvas: Canvas) {
    /**
     * Example: a 100 by 50 canvas puts 100f's raw bits in the high half and 50f's in the low half;
     * the mask stops the low half's sign bits from spreading upward.
     */
    var size: Long = (canvas.width.toFloat().toRawBits().toLong() shl 32) or
        (canvas.height.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
    val transform = ListenerBinder(this)

    companion object {
        /**
         * Paints shape with brush at alpha: filled when style is null, else outlined as style
         * says. The last argument marks the arguments left to their defaults.
         */
        @JvmStatic
        fun drawPath(ctx: DrawContext, shape: PathShape, brush: PathLike, alpha: Float, style: StrokeStyle?, defaults: Int) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            brush.applyTo(paint, alpha)
            if (style == null) {
                paint.style = Paint.Style.FILL
            } else {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.width
                paint.strokeMiter = style.miter
                // cap and join index the enums' values(), so an ordinal outside them throws
                // ArrayIndexOutOfBoundsException.
                paint.strokeCap = Paint.Cap.values()[style.cap]
                paint.strokeJoin = Paint.Join.values()[style.join]
            }
            ctx.canvas.drawPath(shape.path, paint)
        }
    }

    /** The canvas drawn on now. */
    fun state(): Canvas = canvas
}
