// Stand-in for Compose UI's Painter and BitmapPainter (androidx.compose.ui.graphics.painter, an AAR
// no registry here serves): what an image is drawn with. A bitmap painter keeps its image, its size
// packed as width in the high and height in the low 32 bits, and its filter quality (field K).
package androidx.compose.ui.graphics.painter

abstract class Painter {
    /** The painter's own size, packed as width (high 32 bits) and height (low 32 bits). */
    abstract val intrinsicSize: Long
}

/**
 * Nothing checks srcSize against the image here, while Compose's BitmapPainter requires it to lie
 * within the image.
 */
class BitmapPainter(@JvmField val image: Any, @JvmField val srcSize: Long) : Painter() {
    /** A painter of the whole of [image]. */
    constructor(image: androidx.compose.ui.graphics.ImageBitmap) :
        this(image, (image.width.toLong() shl 32) or (image.height.toLong() and 0xffffffffL))

    @JvmField
    var K: Int = 1

    override val intrinsicSize: Long get() = srcSize
}
