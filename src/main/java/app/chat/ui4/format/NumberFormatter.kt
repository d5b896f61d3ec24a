package app.chat.ui4.format

/** Numbers written into text. */
object NumberFormatter {
    /** The number followed by the suffix, e.g. 5 and " s" give "5 s". */
    @JvmStatic
    fun append(value: Long, suffix: String): String = value.toString() + suffix
}
