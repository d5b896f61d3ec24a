/*
 * Declared from least open to most open, so ordinals rise from Hidden to Expanded.
 */
package sheet

/** Where a bottom sheet rests. */
enum class SheetPosition {
    Hidden,
    PartiallyExpanded,
    Expanded
}
