/*
 * A single-method callback, so a lambda can receive each copied bitmap.
 */
package capture

import android.graphics.Bitmap

/** A pixel copy asked for: gets the copied bitmap, which it may use only until onCopied returns. */
fun interface PixelCopyRequest {
    fun onCopied(bitmap: Bitmap)
}
