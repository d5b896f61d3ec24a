/*
 * A single-method interface, so a lambda can map a local position to root coordinates.
 */
package app.layout

/** Where a layout sits: turns a local position into the root's (positions packed as two floats). */
fun interface LayoutPosition {
    fun toRoot(localPosition: Long): Long
}
