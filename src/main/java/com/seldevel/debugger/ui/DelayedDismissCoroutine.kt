package com.seldevel.debugger.ui

import Uj.F_2
import j7.g_2

/** Waits 6 seconds, then dismisses. */
internal suspend fun DelayedDismissCoroutine(dismissTrigger: g_2) {
    // Dismiss runs only after this call returns; if it throws, nothing is dismissed.
    F_2.q(6_000L)
    dismissTrigger.a()
}
