/*
 * Gives decoders image data as a buffered source that the owner closes when done.
 */
package app.image

import java.io.Closeable
import okio.BufferedSource

/** Image data to decode, read through [source]. */
abstract class ImageSource : Closeable {
    abstract fun source(): BufferedSource
}
