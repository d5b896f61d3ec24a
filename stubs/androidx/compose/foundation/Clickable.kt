// Stand-in for androidx.compose.foundation's clickable modifier (Compose foundation, an AAR): the
// element keeps the click block; a test or host calls click() for a tap.
package androidx.compose.foundation

import androidx.compose.ui.Modifier

class Clickable(val enabled: Boolean, val onClick: () -> Unit) {
    fun click() {
        if (enabled) onClick()
    }
}

fun Modifier.clickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = then(Clickable(enabled, onClick))
