/*
 * Implementers receive the new greatest percentage and a Bundle of extras that may be null.
 */
package app.browser

import android.os.Bundle

/** Told how far down a page the user has scrolled, each time the greatest share seen grows. */
interface ScrollCallback {
    fun onGreatestScrollPercentageIncreased(scrollPercentage: Int, extras: Bundle?)
}
