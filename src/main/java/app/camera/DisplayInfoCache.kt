/*
 * Finds the display with the most pixels and its size with the longer side first. Both are cached
 * under a lock shared with a display listener. The listener runs on the main thread and clears the
 * cache when displays change, so the next read measures again.
 */
package app.camera

import android.content.Context
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Display

/**
 * Keeps the largest display and its size for the camera's preview, read once and kept until a
 * display is added, changed or removed: DisplayChangeListener then clears both under lock.
 */
class DisplayInfoCache(context: Context) {
    @JvmField val lock = Any()
    @JvmField var cachedDisplay: Display? = null
    @JvmField var cachedSize: Size? = null
    /**
     * !! throws at construction if the context has no DisplayManager.
     */
    private val displayManager = context.getSystemService(DisplayManager::class.java)!!

    init {
        // The listener's callbacks run on the main looper, whichever thread built the cache.
        displayManager.registerDisplayListener(DisplayChangeListener(this), Handler(Looper.getMainLooper()))
    }

    /** The display with the most pixels. */
    fun getMaxSizeDisplay(): Display = synchronized(lock) {
        // Area is computed in Long so width times height can't overflow Int. maxBy throws if there
        // are no displays.
        cachedDisplay ?: displayManager.displays.maxBy { sizeOf(it).let { size -> size.width.toLong() * size.height } }
            .also { cachedDisplay = it }
    }

    /** The size of the largest display, its longer side first. */
    fun getPreviewSize(): Size = synchronized(lock) {
        // A 1080 by 2400 portrait display gives Size(2400, 1080). Taking the lock again inside
        // getMaxSizeDisplay is fine because synchronized is reentrant.
        cachedSize ?: sizeOf(getMaxSizeDisplay()).let { Size(maxOf(it.width, it.height), minOf(it.width, it.height)) }
            .also { cachedSize = it }
    }

    private fun sizeOf(display: Display): Size {
        val point = Point()
        // getRealSize measures the full display, without subtracting system decorations.
        display.getRealSize(point)
        return Size(point.x, point.y)
    }
}
