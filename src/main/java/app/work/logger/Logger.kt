/*
 * Prefixes log tags with WM- and cuts them to fit the 23-character limit.
 */
package app.work.logger

/** The tags of the app's background-work logs: each starts with one shared prefix. */
object Logger {
    private const val TAG_PREFIX = "WM-"

    /** Android log tags stay within 23 characters, so a long name is cut to fit after the prefix. */
    private const val MAX_TAG_LENGTH = 23

    @JvmStatic
    fun tagWithPrefix(tag: String): String {
        // 20 characters remain after the prefix, so a 25-character tag keeps its first 20.
        val room = MAX_TAG_LENGTH - TAG_PREFIX.length
        return TAG_PREFIX + if (tag.length > room) tag.substring(0, room) else tag
    }
}
