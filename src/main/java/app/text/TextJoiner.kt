/*
 * toText never uses separator; a CharSequence passes through, and anything else, null included,
 * becomes its toString.
 */
package app.text

/** Writes parts as text with separator between them. */
class TextJoiner(val separator: String) {
    fun toText(part: Any?): CharSequence = part as? CharSequence ?: part.toString()
}
