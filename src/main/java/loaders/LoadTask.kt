/*
 * Defers queueBitmap until the runnable runs, on whatever thread executes it; run casts
 * owner.target and throws ClassCastException for any other type.
 */
package loaders

import android.graphics.Bitmap
import app.imaging.TaskWrapper
import media.Format
import transform.ImageAssetLoader

/** Queues a loaded [bitmap] in [format] on the image loader that [owner] serves; [kind] 18 is that. */
class LoadTask(private val owner: TaskWrapper, private val bitmap: Bitmap, private val format: Format, private val kind: Int) : Runnable {
    override fun run() {
        (owner.target as ImageAssetLoader).queueBitmap(bitmap, format)
    }
}
