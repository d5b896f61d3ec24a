package app.components

import androidx.compose.ui.graphics.Color

/** The colours of a surface and of the content on it. */
class SurfaceColors(val containerColor: Color, val contentColor: Color)
