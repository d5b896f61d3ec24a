package media

/** MIME type helpers. */
object MimeTypeUtil {
    /** The MIME type in lower case with surrounding spaces removed, and old aliases replaced. */
    @JvmStatic
    fun normalize(mimeType: String): String = when (val type = mimeType.trim().lowercase()) {
        "audio/x-flac" -> "audio/flac"
        "audio/mp3" -> "audio/mpeg"
        "audio/x-wav" -> "audio/wav"
        else -> type
    }
}
