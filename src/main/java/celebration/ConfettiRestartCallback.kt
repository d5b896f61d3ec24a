/*
 * Keeps the confetti call's arguments so that it can run again with a new composer.
 */
package celebration

import androidx.compose.runtime.Composer
import app.ui.support.CacheFactory
import richstyle.TextStyleSpec

/** Composes the confetti effect again with the values it was first composed with. */
class ConfettiRestartCallback(
    private val style: TextStyleSpec?,
    private val durationMillis: Int,
    private val intensity: Double,
    private val changed: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, force: Any?): Any? {
        // The first argument must be a Composer or the cast throws; changed gets its lowest bit
        // set, so 4 goes on as 5 and 5 stays 5.
        CacheFactory.throughput(style, durationMillis, intensity, composer as Composer, changed or 1)
        return Unit
    }
}
