/*
 * Takes a decoded bitmap from ImageLoader and sets it on its view with a scale type picked by
 * kind; failures only log.
 */
package app.chat.media

import android.graphics.Bitmap
import android.widget.ImageView

/**
 * Told when an image loaded for a chat view is ready or failed: the image is put in the view,
 * whole in the view for a preview (kind 1), filling it otherwise; a failure leaves the view's
 * placeholder.
 */
class SIQImageLoader(private val imageView: ImageView, private val kind: Int) {
    fun onResourceReady(bitmap: Bitmap) {
        imageView.scaleType = if (kind == 1) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        imageView.setImageBitmap(bitmap)
    }

    /**
     * Logs the path only; the view keeps whatever placeholder it had.
     */
    fun onLoadFailed(path: String?) {
        com.zoho.livechat.android.utils.LiveChatUtil.log("Image not loaded: $path")
    }
}
