/*
 * Implementations move the shown position when setPosition is called.
 */
package timebar

/** A time bar the user scrubs: it shows a position. */
interface ScrubBar {
    fun setPosition(position: Long)
}
