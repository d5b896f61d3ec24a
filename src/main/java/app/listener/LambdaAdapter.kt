package app.listener

import android.view.View
import app.layout.PixelValue
import app.layout.TextPadding

/**
 * Adapts one stored lambda to a single (Any?) -> Any? call; kind picks the cast and argument
 * handling, so a mismatched kind fails with ClassCastException.
 */
class LambdaAdapter(
    val function: Any,
    val kind: Int,
) : (Any?) -> Any? {

    constructor(function: () -> Unit) : this(function, AUTO)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        CLICK -> (function as (View) -> Boolean).invoke(p1 as View)
        // The Boolean argument is only cast, never passed on; a non-Boolean argument still throws
        // before the lambda runs.
        AUTO -> { (p1 as Boolean).let { Unit }; (function as () -> Unit).invoke() }
        WITH_DENSITY -> (function as (S7.b_2) -> Any?).invoke(p1 as S7.b_2)
        HORIZONTAL -> {
            // high half of the packed size in, result packed into the high half
            val v = ((p1 as TextPadding).packed shr 32).toInt()
            // The low half of the result is always zero. Example: packed 0x0000000A_00000003
            // passes 10, and a result of 5 gives 0x00000005_00000000.
            PixelValue(((function as (Int) -> Number).invoke(v).toInt().toLong() shl 32) or (0L and 0xffffffffL))
        }
        else -> {
            // low half of the packed size in, result packed into the low half
            val v = ((p1 as TextPadding).packed and 0xffffffffL).toInt()
            // The high half of the result is always zero, so only the low half carries the
            // returned value.
            PixelValue((0L shl 32) or ((function as (Int) -> Number).invoke(v).toInt().toLong() and 0xffffffffL))
        }
    }

    private companion object {
        const val CLICK = 0
        const val AUTO = 1
        const val WITH_DENSITY = 2
        const val HORIZONTAL = 4
    }
}
