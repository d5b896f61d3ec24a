/*
 * Pairs an image writer with its stream id and, as its release listener, adds one for each
 * onImageReleased call.
 */
package writer

import android.media.ImageWriter

/** An image writer for the input stream [streamId]; counts the images it got back. */
class ImageWriterWrapper(val writer: ImageWriter, val streamId: Int) : ImageWriter.OnImageReleasedListener {
    @Volatile
    var releasedImages = 0
        private set

    override fun onImageReleased(writer: ImageWriter) {
        releasedImages++
    }
}
