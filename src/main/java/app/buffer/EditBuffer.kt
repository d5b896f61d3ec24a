/*
 * Holds editable text in a StringBuilder, plus a selection that callers read and set directly.
 * replace edits only the characters and leaves the selection alone. setCursor clamps an index into
 * the text.
 */
package app.buffer

/** The text of a field being edited and its selection (a cursor where start equals end); edit commands change both. */
class EditBuffer(text: String = "", var selectionStart: Int = text.length, var selectionEnd: Int = selectionStart) {
    private val chars = StringBuilder(text)

    val text: String get() = chars.toString()
    val length: Int get() = chars.length

    /** Puts [replacement] in place of the characters from [start] to [end]. */
    fun replace(start: Int, end: Int, replacement: String) {
        // start and end follow StringBuilder.replace, so end is exclusive. On "abc" with the
        // cursor at 3, replace(0, 1, "xy") gives "xybc" and the cursor stays at 3.
        chars.replace(start, end, replacement)
    }

    /** Collapses the selection to a cursor at [index], kept inside the text. */
    fun setCursor(index: Int) {
        // On "abcd", setCursor(10) gives 4 and setCursor(-2) gives 0.
        selectionStart = index.coerceIn(0, chars.length)
        selectionEnd = selectionStart
    }
}
