/*
 * Extras and size stay strongly held; only the bitmap can be collected, which leaves
 * bitmapRef.get() returning null.
 */
package memory

import android.graphics.Bitmap
import java.lang.ref.WeakReference

/** A bitmap held only weakly, with its extras and its size in bytes. */
class WeakValue(bitmap: Bitmap, @JvmField val extras: Map<String, Any?>, @JvmField val size: Int) {
    @JvmField
    val bitmapRef = WeakReference(bitmap)
}
