/*
 * A single-method callback, invoked like a function with one bitmap.
 */
package flags

import android.graphics.Bitmap

/** Gets a copied bitmap, which it then owns. */
fun interface BitmapCallback {
    operator fun invoke(bitmap: Bitmap)
}
