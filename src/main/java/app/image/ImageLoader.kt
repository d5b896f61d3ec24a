/*
 * Puts pictures into image views directly on the calling thread. Resource ids, drawables and file
 * or content URIs are shown at once. Anything else is treated as not shown, which goes to the
 * listener and then to the error drawable.
 */
package app.image

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

/** Pictures put into image views: resources, drawables and pictures on the device. */
object ImageLoader {
    /** Told when a picture could not be shown; true when it has shown something else instead. */
    fun interface Listener {
        /**
         * A return of false, like having no listener at all, lets the error drawable be shown.
         */
        fun onLoadFailed(view: ImageView, source: Any?): Boolean
    }

    /** The drawable resource shown in the view. */
    @JvmStatic
    fun loadWithGlide(view: ImageView, resId: Int, placeholder: Drawable?, circleCrop: Boolean, centerCrop: Boolean) {
        if (placeholder != null) view.setImageDrawable(placeholder)
        // The resource replaces the placeholder at once, since both are set in the same call.
        view.setImageResource(resId)
    }

    /**
     * The source shown in the view: a resource id, a drawable, or the address of a picture on the
     * device (file or content). A source that can't be shown here (such as a web address, or
     * nothing) goes to the listener; when the listener shows nothing, the error drawable is shown.
     * The view is tagged with the address it stands for.
     */
    @JvmStatic
    fun load(
        view: ImageView,
        source: Any?,
        placeholder: Drawable?,
        circleCrop: Boolean,
        centerCrop: Boolean,
        listener: Listener?,
        options: Any?,
        error: Drawable?,
        address: String?
    ) {
        // The tag is set before anything is shown; with no address, the source object itself
        // becomes the tag.
        view.tag = address ?: source
        if (placeholder != null) view.setImageDrawable(placeholder)
        val shown = when (source) {
            is Int -> { view.setImageResource(source); true }
            is Drawable -> { view.setImageDrawable(source); true }
            is String -> {
                val uri = Uri.parse(source)
                // Only the file and content schemes are shown. A web address, or a string with no
                // scheme, counts as not shown.
                if (uri.scheme == "file" || uri.scheme == "content") { view.setImageURI(uri); true } else false
            }
            else -> false
        }
        // A null source also lands here as not shown. The error drawable appears only when the
        // listener did not return true and an error drawable was given.
        if (!shown && listener?.onLoadFailed(view, source) != true && error != null) {
            view.setImageDrawable(error)
        }
    }
}
