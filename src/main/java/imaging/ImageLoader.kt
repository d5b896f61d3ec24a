package imaging

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.request.RequestListener
import java.io.File

/** Loads a chat's stored image files into views. */
object ImageLoader {
    /**
     * Fills the view with placeholderColor, then shows the image of file once it is read off the
     * main thread (the chat's image loader does the reading); the listener hears of the result first.
     */
    fun loadImage(
        imageView: ImageView,
        file: File,
        listener: RequestListener<Drawable>? = null,
        cacheKey: String? = null,
        placeholderColor: Int,
    ) {
        // Passes no headers, no circle crop, no signature and no error drawable. A failed load
        // therefore leaves the placeholder colour showing unless the listener acts on it.
        images.ImageLoader.loadImage(
            imageView, Uri.fromFile(file).toString(), null, false, true, listener, null,
            ColorDrawable(placeholderColor), cacheKey, null,
        )
    }

    /** Shows the image at the path in the view with its corners rounded by radius (the chat's image loader). */
    @JvmStatic
    fun loadRoundedImage(imageView: ImageView, path: String?, radius: Float) =
        app.chat.image.ImageLoader.loadRounded(imageView, path, radius)
}
