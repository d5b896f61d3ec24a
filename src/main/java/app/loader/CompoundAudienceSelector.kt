/*
 * ByteArrayInputStream wraps the array without copying it, so later changes to bytes show in the
 * stream.
 */
package app.loader

import java.io.ByteArrayInputStream
import java.io.InputStream

/** Turns loaded bytes into the stream a decoder reads. */
class CompoundAudienceSelector {
    fun convert(bytes: ByteArray): InputStream = ByteArrayInputStream(bytes)
}
