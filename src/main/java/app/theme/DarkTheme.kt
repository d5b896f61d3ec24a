package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal

/** Whether the content is shown in the dark theme; light unless provided. */
val LocalDarkTheme = CompositionLocal { false }

@Composable
fun isDarkTheme(): Boolean = LocalDarkTheme.current
