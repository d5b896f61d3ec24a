// Stand-in for Material 3 Compose's Button, MaterialTheme and the opt-in marker of its experimental
// API (androidx.compose.material3, an AAR no registry here serves): a button records itself under
// Emission.root and keeps its click block on its modifier (a test or host calls click()); the theme's
// typography gives the body text style (16sp).
package androidx.compose.material3

import androidx.compose.foundation.Clickable
import androidx.compose.foundation.layout.Emission
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

@RequiresOptIn
annotation class ExperimentalMaterial3Api

/**
 * Takes no enabled, shape or colors here, unlike Material 3's Button.
 */
fun Button(onClick: () -> Unit, modifier: Modifier = Modifier, content: RowScope.() -> Unit) =
    Emission.emit("Button", modifier.then(Clickable(true, onClick)), emptyList()) { object : RowScope {}.content() }

class Typography(val bodyLarge: TextStyle = TextStyle(fontSizeSp = 16f))

object MaterialTheme {
    val typography: Typography = Typography()
}
