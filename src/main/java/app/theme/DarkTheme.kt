/*
 * The default false applies wherever nothing provides the local, and isDarkTheme only reads its
 * current value.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/** Whether the content is shown in the dark theme; light unless provided. */
val LocalDarkTheme = compositionLocalOf { false }

@Composable
fun isDarkTheme(): Boolean = LocalDarkTheme.current
