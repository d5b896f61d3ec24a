/*
 * Tries each Glide header parser in list order on one stream and returns the first definite image
 * type or orientation. The stream is marked once before the loop and reset after every attempt, so
 * each parser starts reading at the same first byte.
 */
package imageheader

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import java.io.InputStream
import pool.ByteArrayPool

/** Asks header parsers in turn about an image; the first that knows answers. */
object HeaderParsers {
    /**
     * How far a parser may read before the reset. Once more than 5 MiB (5,242,880 bytes) has been
     * read, the mark may lapse and reset can throw.
     */
    private const val MARK_LIMIT = 5 * 1024 * 1024

    @JvmStatic
    fun getType(parsers: List<*>, stream: InputStream, pool: ByteArrayPool): ImageType {
        stream.mark(MARK_LIMIT)
        for (parser in parsers) {
            try {
                // Each element is cast to ImageHeaderParser, so any other element throws
                // ClassCastException.
                val type = (parser as ImageHeaderParser).getType(stream)
                if (type != ImageType.UNKNOWN) return type
            } finally {
                // Runs even when a parser throws, so the stream is rewound before the exception
                // leaves the method.
                stream.reset()
            }
        }
        return ImageType.UNKNOWN
    }

    @JvmStatic
    fun getOrientation(parsers: List<*>, stream: InputStream, pool: ByteArrayPool): Int {
        stream.mark(MARK_LIMIT)
        for (parser in parsers) {
            try {
                val orientation = (parser as ImageHeaderParser).getOrientation(stream, pool)
                if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) return orientation
            } finally {
                stream.reset()
            }
        }
        return ImageHeaderParser.UNKNOWN_ORIENTATION
    }
}
