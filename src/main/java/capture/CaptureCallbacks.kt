/*
 * Declares the two callback shapes a capture reports to, one for images saved to a file and one
 * for images kept in memory. Each has a postview hook, a success method and onError.
 */
package capture

import android.graphics.Bitmap
import camera.tasks.CaptureFailure
import camera.tasks.CapturedImage
import camera.tasks.SavedOutputResults

/** Told the outcome of a capture whose image is saved to a file. */
interface SavedCallback {
    fun onPostviewBitmapAvailable(bitmap: Bitmap)

    fun onImageSaved(results: SavedOutputResults)

    fun onError(failure: CaptureFailure)
}

/** Told the outcome of a capture whose image is kept in memory. */
interface CapturedCallback {
    fun onPostviewBitmapAvailable(bitmap: Bitmap)

    fun onCaptureSuccess(image: CapturedImage)

    fun onError(failure: CaptureFailure)
}
