/*
 * Pairs each banner scale mode with the ImageView scale type it sets on the view; FIT_CROP maps to
 * MATRIX, so no stock rule applies.
 */
package app.style

import android.widget.ImageView

/**
 * How a banner's image fills its view: each mode but FIT_CROP is a stock [scaleType]; FIT_CROP
 * covers the view and places the image by a position of its own (app.widget.RoundedImageView).
 */
enum class ScaleMode(val scaleType: ImageView.ScaleType) {
    FIT_CENTER(ImageView.ScaleType.FIT_CENTER),
    CENTER(ImageView.ScaleType.CENTER),
    CENTER_CROP(ImageView.ScaleType.CENTER_CROP),
    CENTER_INSIDE(ImageView.ScaleType.CENTER_INSIDE),
    FIT_XY(ImageView.ScaleType.FIT_XY),
    /**
     * With MATRIX the view's image matrix alone decides where the image sits.
     */
    FIT_CROP(ImageView.ScaleType.MATRIX),
}
