/*
 * Supplies a NumberFormat for whatever default locale is set at each invoke, through one shared
 * instance.
 */
package app.ui5

import java.text.NumberFormat
import java.util.Locale

class NumberFormatProvider : Function0<NumberFormat> {
    companion object {
        val instance = NumberFormatProvider()
    }

    override fun invoke(): NumberFormat =
        NumberFormat.getInstance(Locale.getDefault())
}
