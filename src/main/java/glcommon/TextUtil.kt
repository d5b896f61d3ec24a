/*
 * Concatenates three parts; join("[", "a", ']') gives "[a]", with the char appended as a
 * character.
 */
package glcommon

object TextUtil {
    /** prefix + body + suffix. */
    @JvmStatic
    fun join(prefix: String, body: String, suffix: Char): String = prefix + body + suffix
}
