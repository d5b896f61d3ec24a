/*
 * Renders its message as a single Material 3 Text each time the panel composes the entry.
 */
package app.model

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A status line of the debugger's status panel: [a] shows its [message] in the panel's swipeable menu. */
data class StatusModel(val message: String) : j7.j_2 {
    @Composable
    override fun a() {
        Text(text = message)
    }
}
