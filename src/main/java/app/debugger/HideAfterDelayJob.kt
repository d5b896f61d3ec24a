/*
 * Suspending step that sets loading to true while enabledState holds true; otherwise it calls
 * F_2.q(200L), clears loading and hands the current message to onDismiss.
 */
package app.debugger

import Uj.F_2
import h1.a0_2

class HideAfterDelayJob(
    private val enabledState: a0_2,
    private val loadingState: a0_2,
    private val onDismiss: Function1<Any?, Unit>,
    private val messageState: a0_2
) {
    suspend fun run() {
        if (enabledState.value as Boolean) {
            loadingState.setValue(true)
        } else {
            F_2.q(200L)
            loadingState.setValue(false)
            onDismiss.invoke(messageState.value)
        }
    }
}
