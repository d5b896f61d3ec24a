/*
 * Emits one childless Toast node whose only text is the fixed "capture-succeeded", the same
 * whatever arguments the call gets or the toast holds.
 */
package com.seldevel.debugger.ui

import androidx.compose.foundation.layout.Emission
import androidx.compose.ui.Modifier

/** The content of the capture success toast. */
internal class i_2(
    private val debuggerState: U_2,
    private val toast: j7.h,
    private val changed: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, flags: Any?): Any? {
        Emission.emit("Toast", Modifier, listOf("capture-succeeded")) {}
        return Unit
    }
}
