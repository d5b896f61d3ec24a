/*
 * Measures a frame layout so its sides keep aspectRatio: the side the parent fixes exactly decides
 * the other, which is then forced to an exact size before normal frame measurement. With no ratio
 * or no exact side, measurement is unchanged.
 */
package app.banner

import android.content.Context
import android.widget.FrameLayout

internal class AspectRatioLayout(
    context: Context
) : FrameLayout(context) {

    /**
     * Width over height; null disables the ratio.
     */
    var aspectRatio: Float? = 1.77f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val useWidthForRatio = when {
            // When both sides are exact, the width wins unless it is zero, so exact 0 by 360 at
            // ratio 1.77 becomes 637 wide.
            heightMode == MeasureSpec.EXACTLY -> widthMode != MeasureSpec.EXACTLY || widthSize == 0
            widthMode == MeasureSpec.EXACTLY -> false
            else -> {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }
        }

        val ratio = aspectRatio
        if (ratio != null) {
            var finalWidthMeasureSpec = widthMeasureSpec
            var finalHeightMeasureSpec = heightMeasureSpec

            if (useWidthForRatio) {
                val targetWidth = (heightSize * ratio).toInt()
                finalWidthMeasureSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY)
            } else {
                // A width of 640 at ratio 1.77 gives 361.58, truncated to 361.
                val targetHeight = (widthSize / ratio).toInt()
                finalHeightMeasureSpec = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY)
            }
            super.onMeasure(finalWidthMeasureSpec, finalHeightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
