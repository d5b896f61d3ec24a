/*
 * Three constants declared from top to bottom, so TOP has ordinal 0.
 */
package app.effects

/** Where a tooltip's pointer sits along the tooltip's vertical edge. */
enum class VerticalAlignment {
    TOP,
    CENTER,
    BOTTOM,
}
