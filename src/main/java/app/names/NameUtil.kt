package app.names

/** How people's names are shown in short notes on the chat screen. */
object NameUtil {
    /** The name as a short note shows it: its first word (the whole name, trimmed, when it has one word). */
    @JvmStatic
    fun fromName(name: String): String {
        val trimmed = name.trim()
        val space = trimmed.indexOfFirst { it.isWhitespace() }
        return if (space > 0) trimmed.substring(0, space) else trimmed
    }
}
