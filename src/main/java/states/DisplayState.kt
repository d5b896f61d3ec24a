/*
 * Two modes, with ordinals 0 and 1 in the order declared, NORMAL first.
 */
package states

/** How a list shows its items: as they are, or redrawn in full after a change it was told of. */
enum class DisplayState {
    NORMAL,
    REFRESH,
}
