/*
 * Reads one chosen value from an AsyncImagePainter when invoked.
 */
package app.snapshot

import coil.compose.AsyncImagePainter

/** Reads a value of [painter]; [variant] 6 reads the request it loads. */
class PainterReader(private val painter: AsyncImagePainter, private val variant: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (variant) {
            // Any other variant throws only when invoked, not when the reader is made.
            6 -> painter.V.value
            else -> throw IllegalStateException("Unknown reader variant $variant")
        }
    }
}
