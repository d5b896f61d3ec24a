/*
 * isEmpty treats null like a zero-length string, but text of only spaces is not empty.
 */
package strings

/** Checks on strings. */
object StringUtils {
    @JvmStatic
    fun isEmpty(value: String?): Boolean = value == null || value.isEmpty()
}
