package app.style

import app.theme.ThemedColor

/** A shadow drawn under an effect: its colour, blur radius and offsets, in dp. */
data class ShadowStyle(val color: ThemedColor, val radius: Double, val offsetX: Double, val offsetY: Double)
