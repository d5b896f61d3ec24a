package urbanairship.inapp

import app.util5.r_2
import zc.f_2
import zc.g_2
import java.util.Objects

/**
 * Information about the media used in an in-app message.
 *
 * @property url The URL to the media.
 * @property type The media type.
 * @property description The description of the media content.
 */
class MediaInfo(val url: String, val type: MediaType, val description: String?) : f_2 {
    /**
     * Writes type by its value field, and description even when it is null.
     */
    override fun a(): g_2 {
        val json: g_2 =
            g_2.L(r_2.r("url" to url, "type" to type.value, "description" to description))
        return json
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val c = other?.javaClass
        // Exact class match: subclasses are never equal to a MediaInfo.
        if (MediaInfo::class.java != c) return false

        val that: MediaInfo = other as MediaInfo
        if (url != that.url) return false
        if (type !== that.type) return false
        return description == that.description
    }

    override fun hashCode(): Int {
        // Hashes the same three fields equals compares, keeping equal objects' hashes equal.
        return Objects.hash(url, type, description)
    }

    override fun toString(): String {
        // The text form is the compact JSON from a().
        val s: String = a().D(false)
        return s
    }
}
