package colorparse

/** Reads "#rrggbb" / "#aarrggbb" colours. */
object HexColors {
    /** Each colour as packed ARGB (a Long); an unreadable one throws IllegalArgumentException. */
    @JvmStatic
    fun parseAll(hex: List<String>): List<Long> = hex.map { android.graphics.Color.parseColor(it).toLong() and 0xFFFFFFFFL }
}
