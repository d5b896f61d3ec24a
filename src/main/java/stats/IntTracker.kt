/*
 * A mutable primitive int field that Java reads and writes directly.
 */
package stats

/** Keeps an int, starting at [initial]. */
class IntTracker(initial: Int) {
    @JvmField var value: Int = initial
}
