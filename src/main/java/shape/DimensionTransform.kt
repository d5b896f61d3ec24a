/*
 * Converts dp to pixels using the density in the context's display metrics.
 */
package shape

import android.content.Context
import android.util.TypedValue

/**
 * Turns dp into pixels for a context: mode 1 keeps the fraction, 2 truncates, 3 rounds to the
 * nearest pixel.
 */
class DimensionTransform(private val context: Context, private val mode: Int) : (Int) -> Number {
    override fun invoke(dp: Int): Number {
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
        // Any mode other than 2 or 3 keeps the float. At density 2.625, 3 dp is 7.875 px: mode 2
        // gives 7, mode 3 gives 8.
        return when (mode) {
            2 -> px.toInt()
            3 -> Math.round(px)
            else -> px
        }
    }
}
