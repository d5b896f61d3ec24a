/*
 * Refreshes AnonymousNames, suspends six seconds, then refreshes it again.
 */
package dorveno

import app.consent.AnonymousNames
import kotlinx.coroutines.delay

internal suspend fun delayCoroutine() {
    AnonymousNames.refresh()
    delay(6000)
    AnonymousNames.refresh()
}
