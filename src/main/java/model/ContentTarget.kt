/*
 * A single-method interface, so a lambda can serve as the target.
 */
package model

/** Takes text the user entered and puts it into the holder of the content it belongs to. */
fun interface ContentTarget {
    fun update(holder: ValueHolder, text: String)
}
