/*
 * Listens for the outcome of an image request and writes into the given ImageView only when the
 * request's model equals cornerStyle or fullUrl, compared with equals. A failure shows the
 * fallback drawable and a success shows the loaded one. Results for any other model are ignored,
 * and both callbacks return true.
 */
package app.chat.view

import imageload.ImageDataSource
import imageengine.ImageLoadException
import android.graphics.drawable.Drawable
import android.widget.ImageView
import imagerequest.ImageRequestListener
import imagetarget.ImageTarget

internal class ImageLoadListener(
    private val cornerStyle: String,
    private val fullUrl: Any,
    private val target: ImageView,
    private val fallbackDrawable: Drawable
) : ImageRequestListener<Drawable> {
    override fun onLoadFailed(exception: ImageLoadException?, any: Any?, target: ImageTarget<Drawable>, isFirstResource: Boolean): Boolean {
        if (any == cornerStyle || any == fullUrl) {
            this.target.setImageDrawable(fallbackDrawable)
        }
        return true
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: ImageTarget<Drawable>?, dataSource: ImageDataSource, isFirstResource: Boolean): Boolean {
        if (model == cornerStyle || model == fullUrl) {
            this.target.setImageDrawable(resource)
        }
        return true
    }
}
