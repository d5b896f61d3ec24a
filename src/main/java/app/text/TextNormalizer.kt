package app.text

/** Text as it is shown. */
object TextNormalizer {
    /** The text without surrounding space, and with runs of space made one; null when nothing is left. */
    @JvmStatic
    fun normalize(text: String): String? =
        text.trim().replace(Regex("\\s+"), " ").takeIf { it.isNotEmpty() }
}
