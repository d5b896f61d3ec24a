// Stand-in for Material 3 Compose's CircularProgressIndicator and TabPosition (androidx.compose.material3,
// an AAR no registry here serves): the spinner records itself under Emission.root with its colour and
// stroke; a tab's position is its left edge and width in the tab row.
package androidx.compose.material3

import androidx.compose.foundation.layout.Emission
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Defaults color to LocalContentColor here; Material 3 uses
 * ProgressIndicatorDefaults.circularColor.
 */
fun CircularProgressIndicator(modifier: Modifier = Modifier, color: Color = LocalContentColor.current, strokeWidth: Dp = Dp(4f)) =
    Emission.emit("CircularProgressIndicator", modifier, listOf(color, strokeWidth)) {}

data class TabPosition(val left: Dp, val width: Dp) {
    val right: Dp get() = Dp(left.value + width.value)
}
