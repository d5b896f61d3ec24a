/*
 * Holds at most one toast at a time; show and dismiss write the same holder c.
 */
package com.seldevel.debugger.ui

import runtime.ValueHolder

/** The toast the debugger shows now: [c] holds it (a j7.i_2), or null when none is shown. */
class ToastState {
    @JvmField
    val c = ValueHolder(null)

    /** Shows [toast] in place of the one shown. */
    fun show(toast: j7.i_2) {
        // The earlier toast is dropped, not queued.
        c.value = toast
    }

    /** Hides the toast shown. */
    fun dismiss() {
        c.value = null
    }
}
