/*
 * Launches each load in a main-thread scope whose SupervisorJob keeps one failed load from
 * cancelling the others. The returned Job lets the caller cancel that load.
 */
package images

import android.content.Context
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import result.SalesIQResult

/**
 * Loads images into views: the image is read off the main thread by [ImageLoader] and set on the
 * view on the main thread. A load that fails leaves the view as it was.
 */
class ImageLoaderImpl {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun load(context: Context, imageView: ImageView, options: ImageRequestOptions): Job = scope.launch {
        // load moves the reading to IO itself, so suspending here does not block the main thread.
        val result = ImageLoader.load(context, options.url)
        if (result is SalesIQResult.Success) {
            imageView.setImageBitmap(result.data)
        }
    }
}
