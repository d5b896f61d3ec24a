/*
 * Joins the parts with no separator; no parts give an empty string.
 */
package text

/** Joins strings; a null part is written "null". */
object Strings {
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("") { it.toString() }
}
