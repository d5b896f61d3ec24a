/*
 * A shared mutable holder in which each field is volatile on its own.
 */
package app.feed

/** The last value a feed delivered, and how many it has delivered. */
class FeedState {
    @Volatile
    var value: Any? = null

    @Volatile
    var count: Int = 0
}
