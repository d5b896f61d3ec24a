package app.chat.image

import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import app.chat.media.SIQImageLoader

/** Loads images kept on the device into chat views. */
object ImageLoader {
    /**
     * Shows the placeholder colour, then the image at the path; the listener (else the view itself)
     * takes the image, and hears of a path that holds none.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView, path: String?, listener: SIQImageLoader? = null, placeholderColor: Int) {
        imageView.setImageDrawable(ColorDrawable(placeholderColor))
        val bitmap = path?.let { BitmapFactory.decodeFile(it) }
        when {
            bitmap == null -> listener?.onLoadFailed(path)
            listener != null -> listener.onResourceReady(bitmap)
            else -> imageView.setImageBitmap(bitmap)
        }
    }

    /** The addresses whose image failed to load. */
    @JvmField
    val failedUrls: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())

    /** The addresses whose image was loaded. */
    @JvmField
    val loadedUrls: MutableSet<String?> = java.util.Collections.synchronizedSet(HashSet())
}
