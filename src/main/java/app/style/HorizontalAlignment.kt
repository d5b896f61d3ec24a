/*
 * Three horizontal placements an effect can take; BadgeStyle holds one.
 */
package app.style

/** Which side of its anchor an effect sits on, across. */
enum class HorizontalAlignment {
    LEADING,
    CENTER,
    TRAILING,
}
