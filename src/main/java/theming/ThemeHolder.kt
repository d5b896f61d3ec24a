package theming

import androidx.compose.runtime.State

/** The theme in force: [theme] holds its accent as an app.ui.UiColor. */
class ThemeHolder(val theme: State<*>)
