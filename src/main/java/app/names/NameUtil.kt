package app.names

/** How people's names are shown in short notes on the chat screen. */
object NameUtil {
    /** The name as a note shows it: trimmed, with each run of spaces inside it made one space. */
    @JvmStatic
    fun fromName(name: String): CharSequence = name.trim().replace(Regex("\\s+"), " ")
}
