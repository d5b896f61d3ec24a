/*
 * A mutable primitive float field that Java reads and writes directly.
 */
package stats

/** Keeps a float, starting at [initial]. */
class FloatTracker(initial: Float) {
    @JvmField var value: Float = initial
}
