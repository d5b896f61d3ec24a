/*
 * Holds an image input's load state: queueBitmap adds the bitmap with its format to queued while
 * holding the list's lock, then sets progress to 100. Nothing in this class calls the listener or
 * the executor.
 */
package transform

import android.graphics.Bitmap
import java.util.concurrent.ExecutorService
import media.Format

/**
 * Loads an image as the input of an export: its progress (percent), whether a gainmap is kept, the
 * listener told the track format or an error, the executor it queues work on and the bitmaps
 * queued for the export with their formats.
 */
class ImageAssetLoader(val listener: Listener, val executor: ExecutorService, val keepGainmap: Boolean) {
    /**
     * Stays 0 until a bitmap is queued and then jumps straight to 100.
     */
    var progress = 0
    val queued: MutableList<Pair<Bitmap, Format>> = ArrayList()

    /** Queues [bitmap] in [format] for the export; loading is then done. */
    fun queueBitmap(bitmap: Bitmap, format: Format) {
        synchronized(queued) { queued.add(bitmap to format) }
        progress = 100
    }

    /** Told the format of the loaded track, or why loading failed. */
    interface Listener {
        fun onTrackFormat(trackType: Int, format: Format)

        fun onError(error: ExportError)
    }
}
