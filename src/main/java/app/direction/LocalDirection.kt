package app.direction

import androidx.compose.runtime.CompositionLocal
import ui.state.Orientation

/** The direction content is laid out in where it is read; rows unless provided. */
val LocalDirection = CompositionLocal { Orientation.ROW }
