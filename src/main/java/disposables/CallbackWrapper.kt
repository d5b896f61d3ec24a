/*
 * Only kind 9 is handled, and callback must then be a BackCallback; dispose with any other kind
 * throws IllegalArgumentException.
 */
package disposables

import backpress.BackCallback

/** What an effect undoes when it leaves the composition; [kind] 9 removes a back callback. */
class CallbackWrapper(val callback: Any, val kind: Int) {
    fun dispose() {
        when (kind) {
            9 -> (callback as BackCallback).remove()
            else -> throw IllegalArgumentException("Unknown disposable $kind")
        }
    }
}
