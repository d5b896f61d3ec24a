/*
 * Lists three pointer positions along an edge.
 */
package app.effects

/** Where a tooltip's pointer sits along the tooltip's horizontal edge. */
enum class HorizontalAlignment {
    START,
    CENTER,
    END,
}
