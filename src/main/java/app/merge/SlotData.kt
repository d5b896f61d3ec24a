/*
 * Only returns the count it was built with; nothing here rounds or checks it.
 */
package app.merge

/** The slots of a merge buffer; a slot may be only partly used, so the count can be fractional. */
class SlotData(private val slots: Double) {
    fun slotCount(): Double = slots
}
