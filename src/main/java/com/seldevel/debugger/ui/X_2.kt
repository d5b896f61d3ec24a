/*
 * Emits one Toast node with no children, its texts chosen from toastInfo alone.
 */
package com.seldevel.debugger.ui

import androidx.compose.foundation.layout.Emission
import androidx.compose.ui.Modifier

/**
 * The content of the capture failure toast: its title and description when there are any, else its
 * plain message.
 */
internal class X_2(
    private val debuggerState: U_2,
    private val toast: j7.g_2,
    private val changed: Int,
    private val toastInfo: ToastInfo?,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, flags: Any?): Any? {
        // A present ToastInfo always gives two texts, title then description; only a null one
        // falls back to the single fixed text.
        val texts = if (toastInfo != null) listOf(toastInfo.title, toastInfo.description) else listOf("capture-failed")
        Emission.emit("Toast", Modifier, texts) {}
        return Unit
    }
}
