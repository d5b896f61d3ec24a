// Stand-in for Material 3 Compose's LocalContentColor and ProvideTextStyle (androidx.compose.material3,
// an AAR no registry here serves): the colour and text style content below takes by default.
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

val LocalContentColor = CompositionLocal { Color.Black }

val LocalTextStyle = CompositionLocal { TextStyle.Default }

@Composable
fun ProvideTextStyle(value: TextStyle, content: @Composable () -> Unit) {
    LocalTextStyle.provide(LocalTextStyle.current.merge(value)) { content() }
}
