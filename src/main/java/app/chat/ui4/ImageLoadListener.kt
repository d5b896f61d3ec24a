package app.chat.ui4

import android.graphics.drawable.Drawable
import app.chat.image.ImageLoader
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.jvm.internal.Ref

/**
 * Glide listener with two modes:
 *
 *  - built with a holder and a drawable: on failure shows the drawable in
 *    the holder's image view and consumes the failure.
 *  - built with two URL references: records the URL in [ImageLoader]'s
 *    failed set on failure and in its loaded set when the resource is ready.
 */
class ImageLoadListener : RequestListener<Drawable> {
    /**
     * kind selects the mode, and the meaning of first and second depends on it.
     */
    private val kind: Int
    private val first: Any
    private val second: Any

    constructor(failedUrlRef: Ref.ObjectRef<String?>, loadedUrlRef: Ref.ObjectRef<String?>) {
        kind = 1
        // The failed-URL reference is stored in second and the loaded-URL reference in first, and
        // both callbacks read them that way.
        second = failedUrlRef
        first = loadedUrlRef
    }

    constructor(holder: ImageMessageHolder, placeholder: Drawable) {
        kind = 0
        first = holder
        second = placeholder
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        when (kind) {
            0 -> {
                (first as ImageMessageHolder).imageView.setImageDrawable(second as Drawable)
                // Returning true tells Glide the failure is handled, so its own error handling
                // does not replace the placeholder.
                return true
            }

            else -> {
                val url = (second as Ref.ObjectRef<*>).element as String?
                if (url != null) {
                    ImageLoader.failedUrls.add(url)
                }
                // Returning false leaves Glide's normal error handling in place after recording
                // the URL.
                return false
            }
        }
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        when (kind) {
            0 -> {}
            else -> ImageLoader.loadedUrls.add((first as Ref.ObjectRef<*>).element as String?)
        }
        return false
    }
}
