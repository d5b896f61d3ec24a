/*
 * Decodes images from device files or bytes with BitmapFactory on the calling thread and sets them
 * on ImageViews; nothing is fetched over the network. The radius overload rounds corners through
 * an outline provider, and the square load builds on it, then adds a placeholder and crop.
 */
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
        // The placeholder is set first and stays whenever the decode fails or a listener takes the
        // image.
        imageView.setImageDrawable(ColorDrawable(placeholderColor))
        // A null path and an undecodable file both give a null bitmap.
        val bitmap = path?.let { BitmapFactory.decodeFile(it) }
        when {
            bitmap == null -> listener?.onLoadFailed(path)
            // With a listener, the listener sets the view and its scale type, not this method.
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

    /**
     * Shows the image at the path (a file on the device, or a file: URI) in the view with its
     * corners rounded by the radius (dp); a path that holds no image leaves the view empty. Images
     * elsewhere are not fetched here.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView, path: String?, radius: Float) {
        val file = path?.removePrefix("file://")
        val bitmap = file?.let { BitmapFactory.decodeFile(it) }
        if (bitmap != null) imageView.setImageBitmap(bitmap) else imageView.setImageDrawable(null)
        // dp to px: a radius of 8 on a screen with density 2.5 gives 20 px corners.
        val px = radius * imageView.resources.displayMetrics.density
        // A radius of 0 turns clipping off, so the square overload draws unrounded.
        imageView.clipToOutline = px > 0f
        imageView.outlineProvider = object : android.view.ViewOutlineProvider() {
            override fun getOutline(view: android.view.View, outline: android.graphics.Outline) {
                // The outline reads the view's size when it is drawn, so it follows later resizes.
                outline.setRoundRect(0, 0, view.width, view.height, px)
            }
        }
    }

    /** The same as [loadImage], under the name the input cards use. */
    @JvmStatic
    fun loadRounded(imageView: ImageView, path: String?, radius: Float) = loadImage(imageView, path, radius)

    /**
     * Shows the image at the path in the view (as [loadImage], square); the placeholder, when given,
     * shows while there is none. The flags (cache on disk, crop to fit) are for fetched images,
     * which are not fetched here.
     */
    @JvmStatic
    fun load(imageView: ImageView, path: String?, placeholder: android.graphics.drawable.Drawable?, cache: Boolean, crop: Boolean) {
        loadImage(imageView, path, 0f)
        // Checked after the decode, so the placeholder shows only when no image was set.
        if (imageView.drawable == null && placeholder != null) imageView.setImageDrawable(placeholder)
        if (crop) imageView.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /** Shows the image held in the source (a file on the device, or an image's bytes) in the view; one that holds none leaves the view empty. */
    @JvmStatic
    fun load(imageView: ImageView, source: Any?) {
        // Any other source type, null included, gives a null bitmap, which clears the view.
        val bitmap = when (source) {
            is java.io.File -> BitmapFactory.decodeFile(source.path)
            is ByteArray -> BitmapFactory.decodeByteArray(source, 0, source.size)
            else -> null
        }
        imageView.setImageBitmap(bitmap)
    }
}
