/*
 * A fun interface, so a Kotlin lambda can implement it, as LoadRequest's SizeSource { null }
 * fallback does.
 */
package app.request

import android.util.Size

/** Where a load takes the size to decode to; null means the image's own size. */
fun interface SizeSource {
    fun size(): Size?
}
