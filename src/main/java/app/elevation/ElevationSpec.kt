package app.elevation

import androidx.compose.ui.unit.Dp

/** How high a surface stands at rest and while pressed. */
class ElevationSpec(val defaultElevation: Dp, val pressedElevation: Dp)
