/*
 * Glide request listener that sets the holder's image view itself. On failure it shows the
 * placeholder resource; on success it shows the drawable only when the loaded model equals
 * requestTag. Both callbacks return true, so Glide leaves the target alone, and a holder that is
 * not an ImageMessageHolder is not touched.
 */
package app.chat.ui4

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageRequestListener(
    private val placeholderRes: Int,
    private val holder: MessageViewHolder,
    private val requestTag: String
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        (holder as? ImageMessageHolder)?.imageView?.setImageResource(placeholderRes)
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        if (model == requestTag) (holder as? ImageMessageHolder)?.imageView?.setImageDrawable(resource)
        return true
    }
}
