/*
 * Hosts a banner's image view and an optional image cache. attachImage decodes a local file,
 * shrunk by powers of two toward a requested size, then shows it, caches it and raises the loaded
 * flag.
 */
package app.banner

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.FrameLayout
import android.widget.ImageView
import app.listener.ImageListener
import app.widget.RoundedImageView
import kotlin.jvm.internal.G_2

/** The container view a banner of a layout is shown in. */
class LayoutView(context: Context) : FrameLayout(context) {
    /** The images this container has shown, by key; null when it keeps none. */
    var cache: MutableMap<String, ImageListener>? = null

    /** The image view a banner's image is shown in, once it is added. */
    var imageView: RoundedImageView? = null

    companion object {
        /**
         * Shows the local image [image] in [view] and keeps it in [container]'s cache under [key];
         * [loaded] turns true once it is shown. An image given a size is decoded no larger than
         * needed for it; one that can't be read leaves the view empty and out of the cache.
         */
        @JvmStatic
        fun attachImage(loaded: G_2, container: LayoutView, key: String, image: ImageListener, view: ImageView) {
            val options = BitmapFactory.Options()
            val size = image.size
            if (size != null && size.width > 0 && size.height > 0) {
                // A bounds-only decode reads the image's dimensions without allocating pixels.
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(image.data, bounds)
                var sample = 1
                // Halves while both halved sides still cover the target: 4000×3000 for 900×600
                // goes to 2, then 4, and stops before 8 (500 < 900), decoding at 1000×750.
                while (bounds.outWidth / (sample * 2) >= size.width && bounds.outHeight / (sample * 2) >= size.height) sample *= 2
                options.inSampleSize = sample
            }
            // On a failed decode the view, the cache and the flag are left untouched.
            val bitmap = BitmapFactory.decodeFile(image.data, options) ?: return
            view.setImageBitmap(bitmap)
            container.cache?.put(key, image)
            loaded.p = true
        }
    }
}
