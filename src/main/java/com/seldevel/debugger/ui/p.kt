/*
 * Recomposes a toast by calling one of two SharedHelpers functions with the stored toast, state
 * and changed value; kind picks both the function and the toast's cast.
 */
package com.seldevel.debugger.ui

import androidx.compose.runtime.Composer
import app.util4.SharedHelpers
import runtime.ChangedFlags

/**
 * The restart blocks of the capture toasts: each composes its toast again with the same state and
 * changed flags. [kind] 1 is the failure toast, 2 the success one.
 */
class p(
    private val toast: Any,
    private val debuggerState: U_2,
    private val changed: Int,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        when (kind) {
            // changed or 1 sets the lowest bit before ChangedFlags.update, so 6 becomes 7; a toast
            // of the wrong class throws ClassCastException.
            1 -> SharedHelpers.captureFailureToast(toast as j7.g_2, debuggerState, composer as Composer, ChangedFlags.update(changed or 1))
            2 -> SharedHelpers.captureSuccessToast(toast as j7.h, debuggerState, composer as Composer, ChangedFlags.update(changed or 1))
            else -> throw IllegalArgumentException("Unknown restart block $kind")
        }
        return Unit
    }
}
