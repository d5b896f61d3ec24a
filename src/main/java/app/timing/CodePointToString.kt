/*
 * Turns a numeric Unicode code point into its one- or two-char String.
 */
package app.timing

object CodePointToString : (Any?) -> Any? {

    override fun invoke(cp: Any?): Any? {
        return String(Character.toChars((cp as Number).toInt()))
    }
}
