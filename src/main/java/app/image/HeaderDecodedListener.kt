/*
 * Runs inside the platform decode once the image size is known. It stores the decoder so it can be
 * closed later. When either side exceeds the options' limit, it sets a smaller target size that
 * keeps the aspect ratio and records that the image was sampled.
 */
package app.image

import android.graphics.ImageDecoder
import kotlin.jvm.internal.G_2
import kotlin.jvm.internal.K_2

/**
 * Once the header is read: keeps the platform decoder in [decoderRef] so it can be closed after,
 * and scales the image down to the options' largest size, setting [isSampled] when it does.
 */
class HeaderDecodedListener(
    private val decoderRef: K_2,
    private val decoder: ImageDecoderDecoder,
    private val isSampled: G_2,
) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(imageDecoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        decoderRef.p = imageDecoder
        val options = decoder.options
        val width = info.size.width
        val height = info.size.height
        val maxWidth = if (options.maxWidth > 0) options.maxWidth else width
        // A limit of 0 or less falls back to the image's own side, so that side never forces
        // scaling.
        val maxHeight = if (options.maxHeight > 0) options.maxHeight else height
        if (width > maxWidth || height > maxHeight) {
            // For 4000x3000 with limits of 1000x1000, scale is min(0.25, 0.333) = 0.25, which
            // gives 1000x750. Taking the smaller ratio keeps both sides within their limits.
            val scale = minOf(maxWidth.toDouble() / width, maxHeight.toDouble() / height)
            // maxOf(1, ...) keeps a very thin image from getting a zero-length side after
            // truncation.
            imageDecoder.setTargetSize(maxOf(1, (width * scale).toInt()), maxOf(1, (height * scale).toInt()))
            isSampled.p = true
        }
    }
}
