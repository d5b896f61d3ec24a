/*
 * Wraps ImageWriter.newInstance with a one-image queue, putting the arguments in the order of the
 * API 29 overload.
 */
package imagewriter

import android.media.ImageWriter
import android.view.Surface

/** ImageWriter's API 29 form: a writer of one image at a time in a given format. */
object ImageWriterApi29 {
    @JvmStatic
    fun newInstance(format: Int, surface: Surface): ImageWriter = ImageWriter.newInstance(surface, 1, format)
}
