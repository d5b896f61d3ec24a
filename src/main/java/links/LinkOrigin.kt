/*
 * Three origins whose ordinals follow declaration order: APP 0, WEB 1, NOTIFICATION 2.
 */
package links

/** Where a link was opened from. */
enum class LinkOrigin {
    APP,
    WEB,
    NOTIFICATION,
}
