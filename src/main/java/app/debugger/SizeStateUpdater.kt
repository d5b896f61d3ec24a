package app.debugger

import R1.y_2
import androidx.compose.ui.unit.Density
import h1.a0_2
import p2.e_2
import p2.f_2
import p2.k_2

class SizeStateUpdater(
    private val density: Density,
    private val sizeState: a0_2,
    private val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                // The upper 32 bits of the packed size hold the width.
                val width = ((value as k_2).a shr 32).toInt()
                sizeState.setValue(e_2(density.c0(width)))
            }
            else -> {
                val coordinates = value as y_2
                // Both halves come from the same position query; the lower 32 bits hold the y
                // float bits.
                val x = java.lang.Float.intBitsToFloat((coordinates.h(0L) shr 32).toInt())
                val xDp = density.d0(x)
                val yDp = density.d0(
                    java.lang.Float.intBitsToFloat((coordinates.h(0L) and 0xffffffffL).toInt())
                )
                // Packs both dp values back into one long, x in the upper half.
                val packed = (java.lang.Float.floatToRawIntBits(xDp).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(yDp).toLong() and 0xffffffffL)
                sizeState.setValue(f_2(packed))
            }
        }
    }
}
