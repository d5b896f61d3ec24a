/*
 * Lists the ways a parent can have used a child's measurement.
 */
package app.ui.node

/** Where a parent measured a child: in its measure block, its layout block, or not at all. */
enum class UsageByParent {
    InMeasureBlock,
    InLayoutBlock,
    NotUsed,
}
