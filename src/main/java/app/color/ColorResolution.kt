package app.color

import androidx.compose.ui.graphics.Color
import app.theme.ColorResolver
import app.theme.ThemedColor

/** The Compose colour of [color] for the dark or light theme; null when none is configured. */
fun resolveColor(color: ThemedColor?, dark: Boolean): Color? =
    color?.let { Color(ColorResolver.resolve(it, dark)) }
