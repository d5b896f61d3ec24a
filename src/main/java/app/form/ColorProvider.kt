/*
 * Supplies a colour that is read again each time it is needed.
 */
package app.form

/** Gives a colour (packed, ARGB in the high 32 bits) when it is drawn. */
fun interface ColorProvider {
    fun color(): Long
}
