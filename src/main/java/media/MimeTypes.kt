/*
 * Lower-cases MIME types and maps three old audio aliases to their standard names.
 */
package media

/** MIME type names. */
object MimeTypes {
    /** [mimeType] in lower case, with old aliases given their standard name. */
    @JvmStatic
    fun normalizeMimeType(mimeType: String?): String? {
        // Null in gives null out. lowercase() ignores the locale, and nothing is trimmed, so "
        // audio/mp3" comes back unchanged, unlike with MimeTypeUtil.normalize.
        val type = mimeType?.lowercase() ?: return null
        return when (type) {
            "audio/x-flac" -> "audio/flac"
            "audio/mp3" -> "audio/mpeg"
            "audio/x-wav" -> "audio/wav"
            else -> type
        }
    }
}
