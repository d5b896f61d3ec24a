package app.compose

import geometry.OffsetHolder

/** A scroll delta waiting to be applied (x and y packed as in [OffsetHolder]); pending ones merge into one. */
class TextLayoutResult(@JvmField val delta: Long) {
    /** This delta and [other] added up, x with x and y with y. */
    fun merge(other: TextLayoutResult): TextLayoutResult = TextLayoutResult(OffsetHolder.plus(delta, other.delta))
}
