/*
 * Reads bitmaps on the IO dispatcher and shows them in image views. load opens http(s) addresses
 * through URL and other schemes through the content resolver, decodes the stream, and wraps the
 * bitmap or the exception in a SalesIQResult. loadImage sets the placeholder at once, then calls
 * load in a main-thread coroutine. It can crop the result to a circle and offers it to a Glide
 * RequestListener before a DrawableImageViewTarget applies it.
 */
package images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.InputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import result.SalesIQResult

/** Loads the chat's images off the main thread. */
object ImageLoader {

    /**
     * The bitmap at the address: http(s) addresses are downloaded, others (file, content) are
     * opened through the context. An address that can't be read or decoded gives an error.
     */
    suspend fun load(context: Context, address: String): SalesIQResult<Bitmap> = withContext(Dispatchers.IO) {
        // Any Exception from parsing, opening or decoding is returned as an Error instead of being
        // thrown.
        try {
            val uri = Uri.parse(address)
            val input: InputStream? = if (uri.scheme == "http" || uri.scheme == "https") {
                URL(address).openStream()
            } else {
                context.contentResolver.openInputStream(uri)
            }
            // use closes the stream even when decoding throws. A null stream, or a null from
            // decodeStream for undecodable data, ends in the thrown error.
            val bitmap = input?.use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("No image at $address")
            SalesIQResult.Success(bitmap)
        } catch (e: Exception) {
            SalesIQResult.Error(e)
        }
    }

    /**
     * Shows placeholder in the view, then loads the image at url off the main thread (as [load]
     * does) and shows it, cut to a circle when circleCrop is set. A failed load is told to the
     * listener; unless the listener handles it, the error drawable (if any) is shown.
     */
    @JvmStatic
    fun loadImage(
        view: android.widget.ImageView,
        url: String?,
        headers: Map<String, String>?,
        circleCrop: Boolean,
        useCache: Boolean,
        listener: com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable>?,
        signature: Any?,
        placeholder: android.graphics.drawable.Drawable?,
        cacheKey: String?,
        error: android.graphics.drawable.Drawable?
    ) {
        // Set synchronously, before any coroutine starts, so the old image is replaced before
        // loading begins; a null placeholder leaves the view as it was.
        if (placeholder != null) view.setImageDrawable(placeholder)
        // A null url stops here, with no listener call and no error drawable.
        if (url == null) return
        // The listener receives this target, and the target sets the drawable on the view when the
        // listener declines it.
        val target: com.bumptech.glide.request.target.ImageViewTarget<android.graphics.drawable.Drawable> =
            com.bumptech.glide.request.target.DrawableImageViewTarget(view)
        // Runs on Main; load switches to IO itself, so only the view updates run on this thread.
        kotlinx.coroutines.CoroutineScope(Dispatchers.Main).launch {
            when (val result = load(view.context, url)) {
                is SalesIQResult.Success -> {
                    val bitmap = if (circleCrop) circle(result.data) else result.data
                    val drawable = android.graphics.drawable.BitmapDrawable(view.resources, bitmap)
                    // A listener that returns true has handled the image, so the target is
                    // skipped; a null listener or false lets the target show it. The url is passed
                    // as the model, the source as REMOTE and the load as the first resource.
                    if (listener?.onResourceReady(drawable, url, target, com.bumptech.glide.load.DataSource.REMOTE, true) != true) {
                        target.onResourceReady(drawable, null)
                    }
                }
                else -> {
                    // Keeps the load's exception as the cause, so the listener can see what
                    // failed.
                    val failure = com.bumptech.glide.load.engine.GlideException("Failed to load $url", result.error)
                    // Only when no listener takes the failure is the error drawable set; with a
                    // null error drawable, the placeholder stays.
                    if (listener?.onLoadFailed(failure, url, target, true) != true && error != null) {
                        view.setImageDrawable(error)
                    }
                }
            }
        }
    }

    /** The bitmap cut to the largest circle about its centre. */
    private fun circle(source: Bitmap): Bitmap {
        // The side is the shorter dimension; for example, 300x200 becomes a 200x200 output.
        val size = minOf(source.width, source.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(output)
        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
        // Draws a filled circle first; SRC_IN then keeps source pixels only where the circle is
        // opaque, which leaves the corners transparent.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN)
        // Offsets by half the excess to centre the source; for 300x200, the source is drawn at x
        // -50, y 0.
        canvas.drawBitmap(source, (size - source.width) / 2f, (size - source.height) / 2f, paint)
        return output
    }

    /** Shows the image at the path in the view with its corners rounded by radius (the chat's image loader). */
    @JvmStatic
    fun loadRounded(imageView: android.widget.ImageView, path: String?, radius: Float) =
        app.chat.image.ImageLoader.loadRounded(imageView, path, radius)
}
