/*
 * Parses a JPEG stream's Exif tags once, when the reader is built.
 */
package exifio

import android.media.ExifInterface
import java.io.InputStream

/** Reads the Exif of a JPEG stream. */
class ExifReader(stream: InputStream) {
    val exif = ExifInterface(stream)
}
