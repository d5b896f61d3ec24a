/*
 * Caches the preview size. The first getPreviewSize call computes it from the display supplier
 * under lock, and later calls return the stored value while previewSize stays non-null.
 */
package surfacecombo

import android.util.Size

/**
 * The size a preview stream gets: the display's size, but no bigger than 1920x1080. [previewSize]
 * is written under [lock] each time it is computed again.
 */
class PreviewSizeProvider(private val displaySize: () -> Size) {
    @JvmField
    val lock = Any()

    @JvmField
    var previewSize: Size? = null

    fun computePreviewSize(): Size {
        val display = displaySize()
        val longSide = maxOf(display.width, display.height)
        val shortSide = minOf(display.width, display.height)
        // The cap is by area and the result is always landscape. 1080x2400 (2,592,000 px) exceeds
        // 2,073,600 and gives 1920x1080, while 2560x800 (2,048,000 px) stays 2560x800.
        return if (longSide.toLong() * shortSide > 1920L * 1080) Size(1920, 1080) else Size(longSide, shortSide)
    }

    fun getPreviewSize(): Size = synchronized(lock) {
        previewSize ?: computePreviewSize().also { previewSize = it }
    }
}
