/*
 * Pairs each banner placement with its JSON string.
 */
package app.dispatch

/** Where a banner message is placed on the screen, by the value written in its JSON. */
enum class Placement(val jsonValue: String) {
    TOP("top"),
    BOTTOM("bottom"),
}
