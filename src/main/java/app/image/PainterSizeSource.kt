/*
 * Reports the painter's last drawn size to the image request, which lets the load match its
 * display size.
 */
package app.image

import android.util.Size
import app.request.SizeSource
import coil.compose.AsyncImagePainter

/** The size [painter] was last drawn at; null (the image's own size) before it is drawn. */
internal class PainterSizeSource(private val painter: AsyncImagePainter) : SizeSource {
    override fun size(): Size? {
        // Both sides must be positive, so a painter drawn with a zero side still reports null.
        return if (painter.drawWidth > 0 && painter.drawHeight > 0) Size(painter.drawWidth, painter.drawHeight) else null
    }
}
