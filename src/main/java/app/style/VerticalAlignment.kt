/*
 * Three vertical placements an effect can take; BadgeStyle holds one.
 */
package app.style

/** Which side of its anchor an effect sits on, down. */
enum class VerticalAlignment {
    TOP,
    CENTER,
    BOTTOM,
}
