/*
 * execute wraps load so that any Exception becomes a LoadFailure carrying request.error, and tells
 * the target of the start and of the outcome. load builds the drawable according to the data's
 * runtime type. File, path and uri data go through decode, which, when a size is known, first
 * reads only the bounds to choose a power-of-two sample size.
 */
package app.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Size
import app.request.LoadFailure
import app.request.LoadRequest
import app.request.LoadResult
import app.request.LoadSuccess
import java.io.File

/**
 * Loads a request's data as a drawable: a drawable as it is, a bitmap wrapped, a resource id from
 * the context, a file, path or uri decoded (sampled down towards the request's size). The target
 * hears of the start and the outcome.
 */
class LoaderImpl(private val context: Context) : Loader {
    override fun execute(request: LoadRequest): LoadResult {
        val target = request.target
        // onStart runs on the calling thread before any loading begins.
        target?.onStart(request.placeholder)
        val result = try {
            LoadSuccess(load(request), request)
        } catch (e: Exception) {
            LoadFailure(request.error, request, e)
        }
        if (result is LoadSuccess) {
            target?.onSuccess(result.drawable)
        } else {
            target?.onError(result.drawable)
        }
        return result
    }

    private fun load(request: LoadRequest): Drawable {
        return when (val data = request.data) {
            is Drawable -> data
            is Bitmap -> BitmapDrawable(context.resources, data)
            is Int -> context.getDrawable(data) ?: throw IllegalArgumentException("No drawable $data")
            is File -> decode(request) { BitmapFactory.decodeFile(data.path, it) }
            is String -> decode(request) { BitmapFactory.decodeFile(data, it) }
            is Uri -> decode(request) { options -> context.contentResolver.openInputStream(data)?.use { BitmapFactory.decodeStream(it, null, options) } }
            else -> throw IllegalArgumentException("Unsupported data: $data")
        }
    }

    private fun decode(request: LoadRequest, read: (BitmapFactory.Options) -> Bitmap?): Drawable {
        val options = BitmapFactory.Options()
        val size = request.sizeSource.size()
        if (size != null) {
            // The bounds pass returns no bitmap; it only fills outWidth and outHeight.
            options.inJustDecodeBounds = true
            read(options)
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, size, request.scale)
            options.inJustDecodeBounds = false
        }
        // read runs a second time here, so a uri is opened again for the real decode.
        val bitmap = read(options) ?: throw IllegalStateException("Could not decode ${request.data}")
        return BitmapDrawable(context.resources, bitmap)
    }

    // The largest power of two that keeps the image at least the wanted size: both sides for
    // scale 1 (fill), one side for scale 2 (fit).
    private fun sampleSize(width: Int, height: Int, size: Size, scale: Int): Int {
        // A failed bounds pass leaves outWidth at -1, so sampling falls back to 1.
        if (width <= 0 || height <= 0 || size.width <= 0 || size.height <= 0) {
            return 1
        }
        // Integer division: 4000x3000 into 1000x1000 gives ratios 4 and 3, so scale 1 takes 3 and
        // any other scale takes 4.
        val ratio = if (scale == 1) minOf(width / size.width, height / size.height) else maxOf(width / size.width, height / size.height)
        var sample = 1
        // Ratio 3 stops at sample 2 and ratio 4 at sample 4; a ratio below 2 keeps 1.
        while (sample * 2 <= ratio) {
            sample *= 2
        }
        return sample
    }
}
