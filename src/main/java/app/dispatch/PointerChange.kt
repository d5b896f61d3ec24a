/*
 * Holds a pointer's id, packed position and pressed state, plus a consumed flag that can be set
 * but never cleared.
 */
package app.dispatch

/** One pointer's change in a pointer event: where it is, whether it is down, and whether it was used. */
class PointerChange(@JvmField val id: Long, @JvmField val position: Long, @JvmField val pressed: Boolean) {
    private var consumed = false

    fun isConsumed() = consumed

    fun consume() {
        consumed = true
    }
}
