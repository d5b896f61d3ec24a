/*
 * Holds the two GIF signatures as byte strings, so readers can match them against a file's start.
 */
package app.image

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/** The headers decoding looks for. */
object DecodeUtils {
    @JvmField
    val GIF_HEADER_87A: ByteString = "GIF87a".encodeUtf8()

    @JvmField
    val GIF_HEADER_89A: ByteString = "GIF89a".encodeUtf8()
}
