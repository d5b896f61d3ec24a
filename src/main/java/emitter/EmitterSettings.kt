/*
 * totalPieces multiplies as a Float, then truncates: 1000 ms at 0.0015 per ms gives 1.
 */
package emitter

/** An emitter's settings: how long it throws (ms) and how many pieces per millisecond. */
class EmitterSettings {
    var emittingTime: Long = 0L
    var amountPerMs: Float = 0f

    /** How many pieces it throws in all. */
    fun totalPieces(): Int = (emittingTime * amountPerMs).toInt()
}
